// Stand-in for Minecraft 1.20.1's ItemStack (SRG names): an item held.
package net.minecraft.world.item;

public record ItemStack(Item item) {
    public Item m_41720_() {
        return item;
    }
}
