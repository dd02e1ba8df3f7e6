// Stand-in for TARDIS Refined's DesktopTheme: an interior's theme, by id.
package whocraft.tardis_refined.common.tardis.themes;

import net.minecraft.resources.ResourceLocation;

public record DesktopTheme(ResourceLocation id) {}
