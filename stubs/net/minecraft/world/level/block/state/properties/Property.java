// Stand-in for Minecraft 1.20.1's block state Property: a key of values of type T.
package net.minecraft.world.level.block.state.properties;

public final class Property<T> {}
