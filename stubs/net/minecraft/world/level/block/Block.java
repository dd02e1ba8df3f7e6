// Stand-in for Minecraft 1.20.1's Block (SRG names): a block kind, its default state and the block entity it makes.
package net.minecraft.world.level.block;

import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState = new BlockState(this, Map.of());

    public BlockState m_49966_() {
        return defaultState;
    }

    /** The block entity a placed block of this kind gets, or null. */
    public BlockEntity newBlockEntity() {
        return null;
    }
}
