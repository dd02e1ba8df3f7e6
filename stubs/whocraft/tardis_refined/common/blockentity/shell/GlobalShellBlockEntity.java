// Stand-in for TARDIS Refined's GlobalShellBlockEntity: a shell with its shell theme, kept through save/load.
package whocraft.tardis_refined.common.blockentity.shell;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public class GlobalShellBlockEntity extends ShellBaseBlockEntity {
    private ResourceLocation shellTheme;

    public ResourceLocation getShellTheme() {
        return shellTheme;
    }

    public void setShellTheme(ResourceLocation shellTheme) {
        this.shellTheme = shellTheme;
    }

    @Override
    protected void saveAdditional(CompoundTag tag) {
        super.saveAdditional(tag);
        if (shellTheme != null) tag.putString("shellTheme", shellTheme.toString());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        String theme = tag.getString("shellTheme");
        shellTheme = theme.isEmpty() ? null : ResourceLocation.parse(theme);
    }
}
