// The start, as Forge and the game do it on the stand-ins: construct the mod, then a player hits a TARDIS shell and the server ticks.
// Arguments: the item held (axe, netherite_axe, or anything else), the face hit (north ... down), and "blocked" for stone around the shell.
import java.util.Map;
import java.util.TreeMap;

import com.example.examplemod.ExampleMod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import whocraft.tardis_refined.common.block.shell.GlobalShellBlock;
import whocraft.tardis_refined.common.blockentity.shell.GlobalShellBlockEntity;
import whocraft.tardis_refined.common.capability.tardis.TardisLevelOperator;
import whocraft.tardis_refined.common.tardis.themes.DesktopTheme;
import whocraft.tardis_refined.common.util.TardisHelper;

public final class BiGenExample {
    private BiGenExample() {}

    public static void main(String[] args) {
        String item = args.length > 0 ? args[0] : "axe";
        // The name is upper-cased for the enum's valueOf, so east and EAST both work; any other
        // name throws IllegalArgumentException.
        Direction face = Direction.valueOf((args.length > 1 ? args[1] : "east").toUpperCase());
        new ExampleMod(); // as Forge does: reads config/examplemod-common.toml where it exists

        MinecraftServer server = new MinecraftServer();
        // The constructor registers the level in server.levels under this key, which m_129880_
        // reads.
        ServerLevel overworld = new ServerLevel(server, dimension("minecraft", "overworld"));
        BlockPos shellPos = new BlockPos(0, 64, 0);
        ResourceKey<Level> originalKey = dimension("tardis_refined", "original");
        TardisHelper.createTardis(shellPos, overworld, originalKey, ResourceLocation.fromNamespaceAndPath("tardis_refined", "police_box"),
                new DesktopTheme(ResourceLocation.fromNamespaceAndPath("tardis_refined", "coral")), Direction.WEST);
        // Needs createTardis to have registered a level under originalKey, since m_129880_ is a
        // plain map lookup.
        TardisLevelOperator.TardisPilotingManager piloting = pilotingOf(server, originalKey);
        // The same three settings are printed for each new interior below, showing which of them
        // it carries over.
        piloting.setHandbrakeOn(false);
        piloting.setThrottleStage(2);
        piloting.setAutoLand(true);
        // Stone goes on the four horizontal neighbours only; above and below the shell stay as
        // they were.
        if (args.length > 2 && args[2].equals("blocked")) {
            for (Direction d : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
                overworld.m_7731_(shellPos.m_121945_(d), Blocks.STONE.m_49966_(), 3);
            }
        }

        // The constructor adds the player to server.players, so each server tick also ticks its
        // item cooldowns.
        ServerPlayer player = new ServerPlayer(overworld, new ItemStack(switch (item) {
            case "axe" -> Items.IRON_AXE;
            case "netherite_axe" -> Items.f_42396_;
            default -> Items.STICK;
        }));
        // m_20310_ passes when this is at least the level asked for, so 4 passes every check up to
        // 4.
        player.permissionLevel = 4;
        player.facing = face.m_122430_() == 0 ? face.m_122424_() : Direction.NORTH;

        var click = new PlayerInteractEvent.LeftClickBlock(player, InteractionHand.MAIN_HAND, shellPos, face);
        // post returns the cancelled flag after every listener taking this event type has run.
        boolean cancelled = MinecraftForge.EVENT_BUS.post(click);
        for (int tick = 0; tick < 1000; tick++) { // past the longest trail the config allows
            server.tick();
        }

        System.out.println("messages: " + player.messages);
        System.out.println("cancelled: " + cancelled);
        overworld.blockEntities.forEach((pos, entity) -> {
            // Skips the original shell and any entity that is not a shell, so only shells with
            // another TARDIS id print, in HashMap order.
            if (!(entity instanceof GlobalShellBlockEntity shell) || shell.getTardisId().equals(originalKey)) return;
            TardisLevelOperator.TardisPilotingManager copy = pilotingOf(server, shell.getTardisId());
            System.out.println("new shell: " + pos + ", shell theme " + shell.getShellTheme()
                    + ", facing " + overworld.m_8055_(pos).m_61143_(GlobalShellBlock.FACING) + ", tardis " + shell.getTardisId().location());
            System.out.println("new interior: desktop theme " + TardisLevelOperator.get(server.m_129880_(shell.getTardisId())).get().getInteriorManager().currentTheme().id()
                    + ", handbrake " + (copy.isHandbrakeOn() ? "on" : "off") + ", throttle " + copy.getThrottleStage()
                    + ", auto-land " + (copy.isAutoLandSet() ? "on" : "off"));
        });
        // One entry is taken as the original shell alone, so no new shell was placed and the loop
        // above printed nothing.
        if (overworld.blockEntities.size() == 1) System.out.println("new shell: none");
        overworld.sounds.forEach(s -> System.out.println("sound: " + s.sound() + " at " + s.pos()));
        Map<String, Integer> kinds = new TreeMap<>();
        // Counts sends per type name, not each send's count field; the TreeMap prints the names
        // sorted.
        overworld.particles.forEach(p -> kinds.merge(p.type().name(), 1, Integer::sum));
        System.out.println("particles sent: " + overworld.particles.size() + " " + kinds);
        // get(0) would throw on an empty list; first and last follow the order particles were
        // sent.
        if (!overworld.particles.isEmpty()) {
            ServerLevel.Sent first = overworld.particles.get(0);
            ServerLevel.Sent last = overworld.particles.get(overworld.particles.size() - 1);
            System.out.printf("particles from (%.2f, %.2f) to (%.2f, %.2f) in x, z%n", first.x(), first.z(), last.x(), last.z());
        }
        // earned is a LinkedHashSet, so criteria print once each, in the order first earned.
        System.out.println("criteria earned: " + player.earned);
    }

    private static ResourceKey<Level> dimension(String namespace, String path) {
        return ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.fromNamespaceAndPath(namespace, path));
    }

    private static TardisLevelOperator.TardisPilotingManager pilotingOf(MinecraftServer server, ResourceKey<Level> key) {
        return TardisLevelOperator.get(server.m_129880_(key)).get().getPilotingManager();
    }
}
