// Stand-in for Minecraft 1.20.1's BlockEntity (SRG names): save and load of the entity's own data.
package net.minecraft.world.level.block.entity;

import net.minecraft.nbt.CompoundTag;

public class BlockEntity {
    public CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag);
        return tag;
    }

    protected void saveAdditional(CompoundTag tag) {}

    public void m_142466_(CompoundTag tag) {}

    public void m_6596_() {}
}
