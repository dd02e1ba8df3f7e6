// Stand-in for Minecraft 1.20.1's Items (SRG names): f_42396_ is the netherite axe; the others are for the example and the tests.
package net.minecraft.world.item;

public final class Items {
    private Items() {}

    public static final Item f_42396_ = new AxeItem();
    public static final Item IRON_AXE = new AxeItem();
    public static final Item STICK = new Item();
}
