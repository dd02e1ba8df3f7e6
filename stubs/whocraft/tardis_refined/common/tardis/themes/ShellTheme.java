// Stand-in for TARDIS Refined's ShellTheme: the default shell theme, by id.
package whocraft.tardis_refined.common.tardis.themes;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public enum ShellTheme {
    HALF_BAKED;

    public ResourceLocation getId() {
        return ResourceLocation.fromNamespaceAndPath("tardis_refined", name().toLowerCase(Locale.ROOT));
    }
}
