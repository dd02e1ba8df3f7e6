// Stand-in for TARDIS Refined's TardisHelper: creating a TARDIS places its shell and makes its interior level.
package whocraft.tardis_refined.common.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import whocraft.tardis_refined.common.block.shell.GlobalShellBlock;
import whocraft.tardis_refined.common.blockentity.shell.GlobalShellBlockEntity;
import whocraft.tardis_refined.common.capability.tardis.TardisLevelOperator;
import whocraft.tardis_refined.common.tardis.themes.DesktopTheme;

public final class TardisHelper {
    private TardisHelper() {}

    public static boolean createTardis(BlockPos pos, ServerLevel level, ResourceKey<Level> key,
                                       ResourceLocation shellTheme, DesktopTheme desktopTheme, Direction facing) {
        if (!level.m_8055_(pos).m_60795_() || level.m_7654_().m_129880_(key) != null) return false;
        level.m_7731_(pos, new GlobalShellBlock().m_49966_().m_61124_(GlobalShellBlock.FACING, facing), 3);
        GlobalShellBlockEntity shell = (GlobalShellBlockEntity) level.m_7702_(pos);
        shell.setTardisId(key);
        shell.setShellTheme(shellTheme);
        new TardisLevelOperator(new ServerLevel(level.m_7654_(), key), desktopTheme);
        return true;
    }
}
