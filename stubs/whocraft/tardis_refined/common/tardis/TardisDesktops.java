// Stand-in for TARDIS Refined's TardisDesktops: the default desktop theme.
package whocraft.tardis_refined.common.tardis;

import net.minecraft.resources.ResourceLocation;

import whocraft.tardis_refined.common.tardis.themes.DesktopTheme;

public final class TardisDesktops {
    private TardisDesktops() {}

    public static final DesktopTheme DEFAULT_OVERGROWN_THEME =
            new DesktopTheme(ResourceLocation.fromNamespaceAndPath("tardis_refined", "default_overgrown"));
}
