// Stand-in for TARDIS Refined's ShellBaseBlockEntity: a shell's TARDIS id, the key of its interior level, kept through save/load.
package whocraft.tardis_refined.common.blockentity.shell;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ShellBaseBlockEntity extends BlockEntity {
    private ResourceKey<Level> tardisId;

    public ResourceKey<Level> getTardisId() {
        return tardisId;
    }

    public void setTardisId(ResourceKey<Level> tardisId) {
        this.tardisId = tardisId;
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        if (tardisId != null) tag.putString("tardisId", tardisId.location().toString());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        String id = tag.getString("tardisId");
        tardisId = id.isEmpty() ? null : ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse(id));
    }
}
