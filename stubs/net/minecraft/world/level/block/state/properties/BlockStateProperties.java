// Stand-in for Minecraft 1.20.1's BlockStateProperties (SRG names): the horizontal facing.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    private BlockStateProperties() {}

    public static final Property<Direction> f_61374_ = new Property<>();
}
