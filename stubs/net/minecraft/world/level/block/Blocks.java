// Stand-in for Minecraft 1.20.1's Blocks: air, and stone for the example and the tests.
package net.minecraft.world.level.block;

public final class Blocks {
    private Blocks() {}

    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
}
