// Stand-in for TARDIS Refined's GlobalShellBlock: a TARDIS shell block, facing a way, with a GlobalShellBlockEntity.
package whocraft.tardis_refined.common.block.shell;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

import whocraft.tardis_refined.common.blockentity.shell.GlobalShellBlockEntity;

public class GlobalShellBlock extends Block {
    public static final Property<Direction> FACING = BlockStateProperties.f_61374_;

    @Override
    public BlockEntity newBlockEntity() {
        return new GlobalShellBlockEntity();
    }
}
