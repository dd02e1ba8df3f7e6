/*
 * Drives the mod through the Forge event bus: world() gives each test a fresh server, overworld
 * and player beside one TARDIS shell at SHELL, click posts left-click hits on that shell, and tick
 * advances the server. The asserts then read back the blocks, sounds, particles, messages and
 * criteria that the level and player record. The mod is built once, in startMod, after its config
 * file is written, so all tests share its handler and trigger. Queued trails, slides and copies
 * run only as the server ticks, and finishQueuedJobs adds 1000 ticks after each test. Two tests
 * tick their own SlideManager objects instead.
 */
package com.example.examplemod;

import static net.minecraft.core.Direction.EAST;
import static net.minecraft.core.Direction.NORTH;
import static net.minecraft.core.Direction.SOUTH;
import static net.minecraft.core.Direction.UP;
import static net.minecraft.core.Direction.WEST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.bigen.SlideManager;
import com.example.examplemod.bigen.advancements.DuplicateTardisTrigger;
import com.example.examplemod.bigen.util.CommandTemplate;
import com.example.examplemod.bigen.util.PosKey;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import whocraft.tardis_refined.common.block.shell.GlobalShellBlock;
import whocraft.tardis_refined.common.blockentity.shell.GlobalShellBlockEntity;
import whocraft.tardis_refined.common.capability.tardis.TardisLevelOperator;
import whocraft.tardis_refined.common.tardis.themes.DesktopTheme;
import whocraft.tardis_refined.common.util.TardisHelper;

/** The mod as Forge starts it, once: its config file sets spawnOffsetBlocks = 1, so a new shell stands 1 + 3 blocks away. */
class BiGenerationTest {
    /**
     * Every click lands on this block, and newShell looks for copies 4 blocks from it in the
     * direction each test expects.
     */
    private static final BlockPos SHELL = new BlockPos(0, 64, 0);
    /**
     * Interior key of the TARDIS built in world(); a copy must get a different key in the same
     * tardis_refined namespace.
     */
    private static final ResourceKey<Level> ORIGINAL = dimension("original");
    private static final ResourceLocation POLICE_BOX = ResourceLocation.fromNamespaceAndPath("tardis_refined", "police_box");
    private static final DesktopTheme CORAL = new DesktopTheme(ResourceLocation.fromNamespaceAndPath("tardis_refined", "coral"));
    private static final Direction[] HORIZONTAL = {NORTH, SOUTH, EAST, WEST};
    /**
     * Captured right after the mod is constructed, so the test shows the trigger exists from mod
     * start, not only after a click.
     */
    private static boolean triggerRegisteredAtStart;

    private MinecraftServer server;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeAll
    static void startMod() throws IOException {
        // the tests' game directory is target/
        Files.createDirectories(Path.of("config"));
        // Written before the mod is constructed, so the values are there when it starts; the test
        // names call slideSteps = 99 out of range, so its default is expected to stay.
        Files.writeString(Path.of("config", "examplemod-common.toml"), "[bigeneration]\nspawnOffsetBlocks = 1\nslideSteps = 99\n");
        new ExampleMod();
        triggerRegisteredAtStart = CriteriaTriggers.getCriterion(DuplicateTardisTrigger.ID) != null;
    }

    @BeforeEach
    void world() {
        server = new MinecraftServer();
        level = new ServerLevel(server, dimension("overworld"));
        // The server then holds two levels, the overworld and ORIGINAL's interior, which is the
        // baseline the level-count asserts compare against.
        TardisHelper.createTardis(SHELL, level, ORIGINAL, POLICE_BOX, CORAL, NORTH);
        player = new ServerPlayer(level, new ItemStack(Items.IRON_AXE));
        // Level 2 passes the mod's gate; gatesLeaveTheClickAlone shows that level 1 does not.
        player.permissionLevel = 2;
    }

    @AfterEach
    void finishQueuedJobs() {
        tick(1000); // the one handler runs every test's trails and copies
    }

    @Test
    void modStartRegistersTheTriggerAndTheHandler() {
        assertTrue(triggerRegisteredAtStart);
        // This is only true when a listener cancelled the hit, so it also proves the handler was
        // registered.
        assertTrue(click(EAST, InteractionHand.MAIN_HAND));
    }

    @Test
    void configFileSetsTheSpawnOffsetAndAnOutOfRangeSlideStepsKeepsItsDefault() {
        click(EAST, InteractionHand.MAIN_HAND);
        // A copy 4 blocks west, and not elsewhere, is the evidence that the file's offset was
        // read.
        assertNotNull(newShell(WEST));
    }

    @Test
    void axeHitMakesASecondTardisWithTheOriginalsThemesAndFacing() {
        assertTrue(click(EAST, InteractionHand.MAIN_HAND));
        GlobalShellBlockEntity copy = newShell(WEST);
        assertEquals(POLICE_BOX, copy.getShellTheme());
        assertEquals(NORTH, level.m_8055_(SHELL.m_5484_(WEST, 4)).m_61143_(GlobalShellBlock.FACING));
        assertEquals("tardis_refined", copy.getTardisId().location().namespace());
        assertNotEquals(ORIGINAL, copy.getTardisId());
        assertEquals(CORAL, operator(copy.getTardisId()).getInteriorManager().currentTheme());
        // Both sounds play on the click itself, before any tick.
        assertEquals(List.of(SoundEvents.f_12090_, SoundEvents.f_144053_), sounds());
    }

    @Test
    void trailRunsFromTheSpawnPointToTheNewShellAfterTheDelay() {
        click(EAST, InteractionHand.MAIN_HAND);
        // There are no particles yet after 20 ticks, because the trail has not started.
        tick(20);
        assertTrue(level.particles.isEmpty());
        // Through tick 35 f_144243_ is absent, so together with the next step this pins its
        // arrival to tick 36 exactly.
        tick(15);
        assertFalse(sounds().contains(SoundEvents.f_144243_));
        tick(1); // (slideSteps + 1) x ticksPerStep
        assertEquals(List.of(SoundEvents.f_12090_, SoundEvents.f_144053_, SoundEvents.f_11739_, SoundEvents.f_11860_,
                SoundEvents.f_144243_, SoundEvents.f_11736_), sounds());
        // The sixth sound, f_11736_, plays at the new shell's block, x = -4.
        assertEquals(SHELL.m_5484_(WEST, 4), level.sounds.get(5).pos());
        // Worked: -0.5, the centre of the block 1 west of SHELL, plus (-3.5 - -0.5) / 12 gives
        // -0.75.
        assertEquals(-0.75, level.particles.get(0).x(), 1e-6); // 1/12 of the way from the spawn point's centre
        assertEquals(-3.5, level.particles.get(level.particles.size() - 1).x(), 1e-6); // the new shell's centre
        // f_175827_ must be absent here; the next test shows it appearing when 1.0 is passed as
        // the last argument.
        assertTrue(level.particles.stream().noneMatch(p -> p.type() == ParticleTypes.f_175827_));
    }

    @Test
    void trailAddsAThirdParticleKindAboveDensityPointNine() {
        // This is bigen.SlideManager, the trail queue imported above; the exterior slide test uses
        // the separate bigen.slide.SlideManager by its full name.
        SlideManager trail = new SlideManager();
        trail.enqueueTrail(level, SHELL, EAST, 1, 1, 0, 1.0);
        trail.tick();
        assertEquals(List.of(ParticleTypes.f_123810_, ParticleTypes.f_123760_, ParticleTypes.f_175827_),
                level.particles.stream().map(ServerLevel.Sent::type).toList());
    }

    @Test
    void newTardisTakesTheOriginalsPilotingState20TicksAfterCreation() {
        TardisLevelOperator.TardisPilotingManager original = operator(ORIGINAL).getPilotingManager();
        original.setHandbrakeOn(false);
        original.setThrottleStage(2);
        original.setAutoLand(true);
        BlockPos lost = new BlockPos(10, 64, 0);
        TardisHelper.createTardis(lost, level, dimension("lost"), POLICE_BOX, CORAL, NORTH);
        server.levels.remove(dimension("lost")); // an interior that never loads: its copy waits, holding up no other
        // Posted directly because click() always targets SHELL; the lost TARDIS's copy is still
        // pending when the second one is made.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, InteractionHand.MAIN_HAND, lost, EAST));
        tick(60); // the axe's cooldown
        click(EAST, InteractionHand.MAIN_HAND);
        TardisLevelOperator.TardisPilotingManager copy = operator(newShell(WEST).getTardisId()).getPilotingManager();
        // After 20 ticks the copy still has its handbrake on, so the settings must not have been
        // copied yet; the 21st tick must bring all three over.
        tick(20);
        assertTrue(copy.isHandbrakeOn());
        tick(1);
        assertEquals(List.of(false, 2, true), List.of(copy.isHandbrakeOn(), copy.getThrottleStage(), copy.isAutoLandSet()));
    }

    @Test
    void duplicationEarnsTheCriterionThatTheModsAdvancementUses() throws IOException {
        click(EAST, InteractionHand.MAIN_HAND);
        assertEquals(Set.of(DuplicateTardisTrigger.ID), player.earned);
        // Reads the mod's advancement file from the test classpath and checks that its trigger
        // string equals the trigger's id in namespace:path form.
        try (Reader json = new InputStreamReader(getClass().getResourceAsStream("/data/examplemod/advancements/duplicate_tardis.json"))) {
            assertEquals(DuplicateTardisTrigger.ID.toString(), JsonParser.parseReader(json).getAsJsonObject()
                    .getAsJsonObject("criteria").getAsJsonObject("duplicate_tardis").get("trigger").getAsString());
        }
    }

    @Test
    void exteriorSlideWaitsForTheBlockThenMovesItWithItsDataUntilABlock() {
        var slide = new com.example.examplemod.bigen.slide.SlideManager();
        BlockPos start = new BlockPos(10, 64, 0);
        slide.enqueue(level, new BlockPos(20, 64, 0), EAST, 5, 1, 0); // a start that stays empty holds up no other slide
        slide.enqueue(level, start, EAST, 5, 1, 0);
        // Five ticks pass with no shell at start, and the queued slide must still be waiting when
        // the shell is placed on the next line.
        for (int i = 0; i < 5; i++) slide.tick();
        TardisHelper.createTardis(start, level, dimension("slid"), POLICE_BOX, CORAL, NORTH);
        level.m_7731_(start.m_5484_(EAST, 3), Blocks.STONE.m_49966_(), 3);
        for (int i = 0; i < 20; i++) slide.tick();
        assertTrue(level.m_8055_(start).m_60795_());
        // The shell ends at x = 12, the last free block before the stone at x = 13, and it keeps
        // its TARDIS id and theme.
        GlobalShellBlockEntity moved = (GlobalShellBlockEntity) level.m_7702_(start.m_5484_(EAST, 2));
        assertEquals(List.of(dimension("slid"), POLICE_BOX), List.of(moved.getTardisId(), moved.getShellTheme()));
    }

    @Test
    void commandTemplateFillsThePositionAndPosKeyKeysByDimension() {
        assertEquals("tp 1 -2 3", CommandTemplate.fillXYZ("tp {x} {y} {z}", new BlockPos(1, -2, 3)));
        // PosKey compares by value: the same dimension string and position give equal keys, and a
        // different string gives a different key.
        assertEquals(new PosKey("a", SHELL), new PosKey("a", new BlockPos(0, 64, 0)));
        assertNotEquals(new PosKey("a", SHELL), new PosKey("b", SHELL));
    }

    @Test
    void slideDirectionGoesAwayFromTheHitFaceAndFallsBackWhereBlocked() {
        // the shell faces north; a hit on top slides along the player's facing (north) turned clockwise
        for (var hit : Map.of(NORTH, SOUTH, SOUTH, NORTH, EAST, WEST, WEST, EAST, UP, EAST).entrySet()) {
            // world() resets the server, level and player each round, so the unspecified order of
            // the Map.of entries does not matter.
            world();
            click(hit.getKey(), InteractionHand.MAIN_HAND);
            assertNotNull(newShell(hit.getValue()), hit.getKey() + " face");
        }
        world();
        // Stone fills the spot 4 blocks west that an east hit would otherwise use.
        level.m_7731_(SHELL.m_5484_(WEST, 4), Blocks.STONE.m_49966_(), 3);
        click(EAST, InteractionHand.MAIN_HAND);
        // With west blocked, the copy is expected 4 blocks east, on the side that was hit.
        assertNotNull(newShell(EAST));
    }

    @Test
    void noRoomAroundTheShellGivesTheMessageAndMakesNoTardis() {
        for (Direction d : HORIZONTAL) level.m_7731_(SHELL.m_5484_(d, 4), Blocks.STONE.m_49966_(), 3);
        assertTrue(click(EAST, InteractionHand.MAIN_HAND));
        assertEquals(List.of("[BiGen] Pas assez de place pour faire apparaître le nouveau TARDIS (offset + glisse)."), player.messages);
        // Still only the overworld and ORIGINAL's interior; a copy would make 3, as
        // gatesLeaveTheClickAlone expects.
        assertEquals(2, server.levels.size());
    }

    @Test
    void gatesLeaveTheClickAlone() {
        player.mainHand = new ItemStack(Items.STICK);
        assertFalse(click(EAST, InteractionHand.MAIN_HAND));
        player.mainHand = new ItemStack(Items.IRON_AXE);
        assertFalse(click(EAST, InteractionHand.OFF_HAND));
        player.permissionLevel = 1;
        assertFalse(click(EAST, InteractionHand.MAIN_HAND));
        player.permissionLevel = 2;
        assertTrue(click(EAST, InteractionHand.MAIN_HAND));
        tick(59);
        // A different face is used so that only the cooldown, not the face, can refuse this hit.
        assertFalse(click(SOUTH, InteractionHand.MAIN_HAND)); // within the 60-tick cooldown
        assertEquals(3, server.levels.size());
    }

    /**
     * Returns the bus's cancelled flag, which these tests read as the mod having taken the hit.
     */
    private boolean click(Direction face, InteractionHand hand) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, hand, SHELL, face));
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    private GlobalShellBlockEntity newShell(Direction dir) {
        return (GlobalShellBlockEntity) level.m_7702_(SHELL.m_5484_(dir, 4));
    }

    private TardisLevelOperator operator(ResourceKey<Level> key) {
        return TardisLevelOperator.get(server.m_129880_(key)).orElseThrow();
    }

    private List<SoundEvent> sounds() {
        return level.sounds.stream().map(ServerLevel.Played::sound).toList();
    }

    /**
     * Only "overworld" gets the minecraft namespace; every other path, such as original, lost or
     * slid, becomes a tardis_refined key.
     */
    private static ResourceKey<Level> dimension(String path) {
        String namespace = path.equals("overworld") ? "minecraft" : "tardis_refined";
        return ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.fromNamespaceAndPath(namespace, path));
    }
}
