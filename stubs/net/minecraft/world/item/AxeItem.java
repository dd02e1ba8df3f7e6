// Stand-in for Minecraft 1.20.1's AxeItem: the kind of every axe.
package net.minecraft.world.item;

public class AxeItem extends Item {}
