// Stand-in for Minecraft 1.20.1's Player: the type events and sounds name.
package net.minecraft.world.entity.player;

public abstract class Player {}
