/*
 * Turns an axe left-click on a TARDIS shell into a new TARDIS that uses the clicked shell's shell
 * theme and desktop theme. onLeftClickBlock runs the config and player checks, derives a slide
 * direction from the clicked face, and requires every position along it to pass m_60795_. It then
 * calls TardisHelper.createTardis through reflection. On success it queues a PilotingCopyJob and a
 * SlideManager trail, and onServerTick advances both once per tick. The shell mod's operator and
 * manager classes are reached only by reflection, and failures there turn into defaults or false
 * rather than exceptions.
 */
package com.example.examplemod.bigen;

import com.example.examplemod.bigen.advancements.BiGenTriggers;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Optional;
import java.util.Queue;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import whocraft.tardis_refined.common.block.shell.GlobalShellBlock;
import whocraft.tardis_refined.common.blockentity.shell.GlobalShellBlockEntity;
import whocraft.tardis_refined.common.blockentity.shell.ShellBaseBlockEntity;
import whocraft.tardis_refined.common.tardis.TardisDesktops;
import whocraft.tardis_refined.common.tardis.themes.DesktopTheme;
import whocraft.tardis_refined.common.tardis.themes.ShellTheme;
import whocraft.tardis_refined.common.util.TardisHelper;

public final class BiGenerationHandler {
    /**
     * Filled once at class load with every public createTardis method of TardisHelper. The order
     * comes from getMethods(), which Java leaves unspecified. If the lookup throws, the array
     * stays empty and invokeCreateTardis always returns false.
     */
    private static final Method[] CREATE_TARDIS_METHODS;
    static {
        ArrayList<Method> methods = new ArrayList<>();
        try {
            for (Method m : TardisHelper.class.getMethods()) {
                if (m.getName().equals("createTardis")) methods.add(m);
            }
        } catch (Throwable ignored) {}
        CREATE_TARDIS_METHODS = methods.toArray(new Method[0]);
    }

    private final SlideManager slideManager = new SlideManager();
    /**
     * Pending piloting copies. Unlike SlideManager, which ticks only its head job, every job here
     * advances on each tick, so several copies can be waiting at once.
     */
    private final Queue<PilotingCopyJob> pilotingJobs = new ArrayDeque<>();

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent e) {
        // Server tick events fire in both START and END phases. Filtering to END makes the trail
        // and the piloting jobs advance exactly once per tick.
        if (e.phase != TickEvent.Phase.END) return;
        slideManager.tick();
        tickPilotingJobs();
    }

    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (!BiGenConfig.ENABLED.get()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;
        if (event.getHand() != InteractionHand.MAIN_HAND) return;

        ItemStack held = player.m_21205_();
        if (!(held.m_41720_() instanceof AxeItem)) return;
        // Each condition flag adds a requirement only when it is true. With the defaults, the
        // netherite, sneaking and ground checks are skipped, while the REQUIRE_OP check still
        // applies at level 2.
        if (BiGenConfig.REQUIRE_NETHERITE_AXE.get() && held.m_41720_() != Items.f_42396_) return;
        if (BiGenConfig.REQUIRE_SNEAKING.get() && !player.m_6144_()) return;
        if (BiGenConfig.REQUIRE_ON_GROUND.get() && !player.m_20096_()) return;
        if (BiGenConfig.REQUIRE_OP.get() && !player.m_20310_(BiGenConfig.PERMISSION_LEVEL.get())) return;
        // A true m_41519_ result for the held item ends the handler here, before the cooldown is
        // set again, and the event is left uncancelled.
        if (player.m_36335_().m_41519_(held.m_41720_())) return;

        // The cooldown is set before the shell lookup and the space check, so a click on a
        // non-shell block or on a blocked spot still uses up the COOLDOWN_TICKS window.
        player.m_36335_().m_41524_(held.m_41720_(), BiGenConfig.COOLDOWN_TICKS.get());

        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockPos hitPos = event.getPos();

        if (!(level.m_7702_(hitPos) instanceof ShellBaseBlockEntity shell)) return;
        // The event is cancelled only once a shell is confirmed, so axe clicks on other blocks
        // behave normally. Every exit after this point, including the failure messages, leaves the
        // event cancelled.
        event.setCanceled(true);

        Direction slideDir = pickSpawnDirectionFromHit(level, hitPos, event.getFace(), player.m_6350_());

        int spawnOffset = BiGenConfig.SPAWN_OFFSET.get();
        int slideSteps = BiGenConfig.SLIDE_STEPS.get();
        // spawnPos is where the sounds play and the trail starts. The trail is given slideSteps as
        // its length, so it ends at the same spawnOffset + slideSteps distance as newShellPos: 5
        // with defaults.
        BlockPos spawnPos = hitPos.m_5484_(slideDir, spawnOffset);
        BlockPos newShellPos = hitPos.m_5484_(slideDir, spawnOffset + slideSteps);

        int total = spawnOffset + slideSteps;
        // Checks positions 1 through total and aborts with a chat message at the first one that
        // fails m_60795_. pickFreeDirection only looked 1 + slideSteps ahead, so when spawnOffset
        // is above 1 this longer check can still reject the direction it chose.
        for (int i = 1; i <= total; i++) {
            BlockPos p = hitPos.m_5484_(slideDir, i);
            if (!level.m_8055_(p).m_60795_()) {
                player.m_213846_(Component.m_237113_("[BiGen] Pas assez de place pour faire apparaître le nouveau TARDIS (offset + glisse)."));
                return;
            }
        }

        ResourceLocation shellTheme = getShellTheme(shell);
        DesktopTheme desktopTheme = getDesktopTheme(level, shell);
        Direction facing = getFacing(level, hitPos);
        // A random UUID path in the tardis_refined namespace gives each new TARDIS its own key.
        // PilotingCopyJob later uses this key to look up the new interior.
        ResourceKey<Level> newKey = ResourceKey.m_135785_(Registries.f_256858_,
                ResourceLocation.fromNamespaceAndPath("tardis_refined", UUID.randomUUID().toString()));

        // false covers three cases: createTardis returned false, no cached overload matched, or
        // reflection threw. The message cannot tell these apart.
        boolean created = invokeCreateTardis(newShellPos, level, newKey, shellTheme, desktopTheme, facing);
        if (!created) {
            player.m_213846_(Component.m_237113_("[BiGen] Échec de création du TARDIS (createTardis=false)."));
            return;
        }

        // The 20-tick delay is fixed here and is not read from config. The job copies from the
        // interior found through the clicked shell's getTardisId().
        pilotingJobs.add(new PilotingCopyJob(level, shell.getTardisId(), newKey, 20));

        if (BiGenConfig.PLAY_SOUNDS.get()) {
            level.m_5594_(null, spawnPos, SoundEvents.f_12090_, SoundSource.BLOCKS, 0.25f, 1.9f);
            level.m_5594_(null, spawnPos, SoundEvents.f_144053_, SoundSource.BLOCKS, 0.8f, 1.0f);
        }

        // The new shell is looked up only after creation. Each setter name is tried on its own,
        // and any name the class lacks is skipped without effect.
        if (level.m_7702_(newShellPos) instanceof ShellBaseBlockEntity newShell) {
            tryInvokeOptionalBooleanSetter(newShell, "setPlacedByOtherMod", true);
            tryInvokeOptionalBooleanSetter(newShell, "setPlacedByOtherAddon", true);
        }

        // The advancement trigger fires only after createTardis reported success.
        BiGenTriggers.DUPLICATE_TARDIS.trigger(player);

        // The trail waits POST_CREATE_DELAY_TICKS before moving. Because SlideManager ticks only
        // its head job, a trail queued while another is still playing starts after that one
        // finishes.
        slideManager.enqueueTrail(
                level, spawnPos, slideDir,
                slideSteps,
                BiGenConfig.TICKS_PER_STEP.get(),
                BiGenConfig.POST_CREATE_DELAY_TICKS.get(),
                BiGenConfig.PARTICLE_DENSITY.get());
    }

    /**
     * Tries prefer first, then its m_122424_, m_122428_ and m_122427_ results, then the four fixed
     * directions, which repeat earlier candidates when prefer is among them. It returns the first
     * direction whose line of 1 + SLIDE_STEPS positions is free. If none is free it returns prefer
     * anyway, and the full check in onLeftClickBlock then rejects the click.
     */
    private static Direction pickFreeDirection(ServerLevel level, BlockPos origin, Direction prefer) {
        Direction[] candidates = new Direction[]{
                prefer, prefer.m_122424_(), prefer.m_122428_(), prefer.m_122427_(),
                Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST
        };
        for (Direction d : candidates) {
            if (isLineFree(level, origin, d, 1 + BiGenConfig.SLIDE_STEPS.get())) return d;
        }
        return prefer;
    }

    /**
     * Maps the clicked face against the shell's facing. A hit on shellFacing gives its m_122424_,
     * a hit on that m_122424_ gives shellFacing, and the m_122427_ and m_122428_ faces swap. UP,
     * DOWN, or any face matching none of these falls back to playerFacing.m_122427_(), and a null
     * face is replaced by playerFacing first. The result then goes through pickFreeDirection.
     */
    private static Direction pickSpawnDirectionFromHit(ServerLevel level, BlockPos origin, Direction hitFace, Direction playerFacing) {
        Direction shellFacing = getShellFacing(level, origin);
        if (hitFace == null) hitFace = playerFacing;

        if (hitFace == Direction.UP || hitFace == Direction.DOWN) {
            return pickFreeDirection(level, origin, playerFacing.m_122427_());
        }

        Direction desired;
        if (hitFace == shellFacing) {
            desired = shellFacing.m_122424_();
        } else if (hitFace == shellFacing.m_122424_()) {
            desired = shellFacing;
        } else if (hitFace == shellFacing.m_122427_()) {
            desired = shellFacing.m_122428_();
        } else if (hitFace == shellFacing.m_122428_()) {
            desired = shellFacing.m_122427_();
        } else {
            desired = playerFacing.m_122427_();
        }

        return pickFreeDirection(level, origin, desired);
    }

    /**
     * Steps from origin one position at a time, never testing origin itself, and returns false at
     * the first position failing m_60795_. A len of 0 returns true.
     */
    private static boolean isLineFree(ServerLevel level, BlockPos origin, Direction dir, int len) {
        BlockPos p = origin;
        for (int i = 0; i < len; i++) {
            p = p.m_121945_(dir);
            if (!level.m_8055_(p).m_60795_()) return false;
        }
        return true;
    }

    // ----------------------- Readers -----------------------

    private static ResourceLocation getShellTheme(ShellBaseBlockEntity shell) {
        // Only GlobalShellBlockEntity supplies a theme here. Other shell types and a null theme
        // both fall back to HALF_BAKED.
        if (shell instanceof GlobalShellBlockEntity global) {
            ResourceLocation theme = global.getShellTheme();
            return theme != null ? theme : ShellTheme.HALF_BAKED.getId();
        }
        return ShellTheme.HALF_BAKED.getId();
    }

/**
 * Resolves the clicked shell's TARDIS id to its interior level, then reflectively reads the
 * current desktop theme through the operator and its interior manager. A null id, an unresolved
 * level, an empty Optional, any null step, a result that is not a DesktopTheme, or any exception
 * all yield DEFAULT_OVERGROWN_THEME, so creation always receives some desktop theme.
 */
private static DesktopTheme getDesktopTheme(ServerLevel exteriorLevel, ShellBaseBlockEntity shell) {
    if (shell.getTardisId() == null) return TardisDesktops.DEFAULT_OVERGROWN_THEME;
    ServerLevel interior = exteriorLevel.m_7654_().m_129880_(shell.getTardisId());
    if (interior == null) return TardisDesktops.DEFAULT_OVERGROWN_THEME;

    try {
        // opt = TardisLevelOperator.get(interior)
        Class<?> opClass = Class.forName("whocraft.tardis_refined.common.capability.tardis.TardisLevelOperator");
        Method getMethod = opClass.getMethod("get", ServerLevel.class);
        Object opt = getMethod.invoke(null, interior);

        // Only a java.util.Optional result is read; anything else falls back to the default theme
        if (opt != null && "java.util.Optional".equals(opt.getClass().getName())) {
            Method isPresent = opt.getClass().getMethod("isPresent");
            boolean present = (Boolean) isPresent.invoke(opt);
            if (!present) return TardisDesktops.DEFAULT_OVERGROWN_THEME;
            Method get = opt.getClass().getMethod("get");
            Object op = get.invoke(opt);
            if (op == null) return TardisDesktops.DEFAULT_OVERGROWN_THEME;

            // op.getInteriorManager()
            Method getInteriorManager = op.getClass().getMethod("getInteriorManager");
            Object im = getInteriorManager.invoke(op);
            if (im == null) return TardisDesktops.DEFAULT_OVERGROWN_THEME;

            // im.currentTheme()
            Method currentTheme = im.getClass().getMethod("currentTheme");
            Object themeObj = currentTheme.invoke(im);
            if (themeObj instanceof DesktopTheme dt) return dt;
        }

    } catch (Throwable ignored) {}

    return TardisDesktops.DEFAULT_OVERGROWN_THEME;
}


    /**
     * Used only by the 6- and 7-parameter createTardis overloads. Unlike getShellFacing, it
     * ignores BlockStateProperties.f_61374_ and goes straight to NORTH.
     */
    private static Direction getFacing(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_61138_(GlobalShellBlock.FACING)) {
            return state.m_61143_(GlobalShellBlock.FACING);
        }
        return Direction.NORTH;
    }

    /**
     * Tries the shell block's FACING first, then BlockStateProperties.f_61374_, then NORTH. The
     * result drives the face-to-direction mapping in pickSpawnDirectionFromHit.
     */
    private static Direction getShellFacing(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_61138_(GlobalShellBlock.FACING)) {
            return state.m_61143_(GlobalShellBlock.FACING);
        }
        if (state.m_61138_(BlockStateProperties.f_61374_)) {
            return state.m_61143_(BlockStateProperties.f_61374_);
        }
        return Direction.NORTH;
    }

    // ----------------------- Reflection helpers -----------------------

    private static boolean invokeCreateTardis(BlockPos spawnPos, ServerLevel level, ResourceKey<Level> newKey,
                                              ResourceLocation shellTheme, DesktopTheme desktopTheme, Direction facing) {
        // Overloads are matched by parameter count only, not by type. The first cached method with
        // 5, 6 or 7 parameters is invoked and its result returned, so no later overload is tried
        // even if that call throws. The 7-parameter form gets true as its last argument. A null or
        // non-boolean return throws on the cast and is reported as false.
        try {
            for (Method m : CREATE_TARDIS_METHODS) {
                Class<?>[] p = m.getParameterTypes();
                if (p.length == 5) {
                    return (boolean) m.invoke(null, spawnPos, level, newKey, shellTheme, desktopTheme);
                } else if (p.length == 7) {
                    return (boolean) m.invoke(null, spawnPos, level, newKey, shellTheme, desktopTheme, facing, true);
                } else if (p.length == 6) {
                    return (boolean) m.invoke(null, spawnPos, level, newKey, shellTheme, desktopTheme, facing);
                }
            }
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Looks up a public method taking one boolean on the runtime class and calls it. A missing
     * method or any exception is swallowed, so callers can pass names that may not exist.
     */
    private static void tryInvokeOptionalBooleanSetter(Object target, String methodName, boolean value) {
        try {
            Method m = target.getClass().getMethod(methodName, boolean.class);
            m.invoke(target, value);
        } catch (Throwable ignored) {
        }
    }

    // ----------------------- Piloting copy -----------------------

    private static final class PilotingCopyJob {
        private final ServerLevel exteriorLevel;
        private final ResourceKey<Level> originalKey;
        private final ResourceKey<Level> newKey;
        /**
         * Counts down once per tick. It is reset to 10 whenever either interior cannot be
         * resolved, which makes the job retry every 11 ticks.
         */
        private int ticksLeft;

        PilotingCopyJob(ServerLevel exteriorLevel, ResourceKey<Level> originalKey, ResourceKey<Level> newKey, int delayTicks) {
            this.exteriorLevel = exteriorLevel;
            this.originalKey = originalKey;
            this.newKey = newKey;
            this.ticksLeft = Math.max(0, delayTicks);
        }

        boolean tick() {
            // Post-decrement: with delayTicks 20 this returns false on 20 calls and proceeds on
            // the 21st, leaving ticksLeft at -1.
            if (ticksLeft-- > 0) return false;
            var originalInterior = exteriorLevel.m_7654_().m_129880_(originalKey);
            var newInterior = exteriorLevel.m_7654_().m_129880_(newKey);
            if (originalInterior == null || newInterior == null) { ticksLeft = 10; return false; }
            copyPilotingState(originalInterior, newInterior);
            // The job reports done once a copy was attempted, even if copyPilotingState returned
            // false. Only unresolved interiors keep it queued.
            return true;
        }
    }

    private void tickPilotingJobs() {
        // removeIf ticks every queued job in order and drops each one that returns true.
        pilotingJobs.removeIf(PilotingCopyJob::tick);
    }

/**
 * Reads the handbrake, throttle stage and auto-land values from the original interior's piloting
 * manager and writes them to the new one, all by reflection. A missing method, a null operator or
 * manager, or any exception returns false. The three setters run in order, so a failure partway
 * can leave earlier values already written.
 */
private static boolean copyPilotingState(ServerLevel originalInterior, ServerLevel newInterior) {
    try {
        Class<?> opClass = Class.forName("whocraft.tardis_refined.common.capability.tardis.TardisLevelOperator");
        Method getMethod = opClass.getMethod("get", ServerLevel.class);
        Object optOld = getMethod.invoke(null, originalInterior);
        Object optNew = getMethod.invoke(null, newInterior);

        Object oldOp = unwrapOptional(optOld);
        Object newOp = unwrapOptional(optNew);
        if (oldOp == null || newOp == null) return false;

        // oldPM = oldOp.getPilotingManager()
        Object oldPM = oldOp.getClass().getMethod("getPilotingManager").invoke(oldOp);
        Object newPM = newOp.getClass().getMethod("getPilotingManager").invoke(newOp);
        if (oldPM == null || newPM == null) return false;

        // lire depuis l'ancien
        boolean oldHandbrake = (Boolean) oldPM.getClass().getMethod("isHandbrakeOn").invoke(oldPM);
        int throttle = (Integer) oldPM.getClass().getMethod("getThrottleStage").invoke(oldPM);
        boolean autoLand = (Boolean) oldPM.getClass().getMethod("isAutoLandSet").invoke(oldPM);

        // écrire sur le nouveau
        newPM.getClass().getMethod("setHandbrakeOn", boolean.class).invoke(newPM, oldHandbrake);
        newPM.getClass().getMethod("setThrottleStage", int.class).invoke(newPM, throttle);
        newPM.getClass().getMethod("setAutoLand", boolean.class).invoke(newPM, autoLand);

        return true;
    } catch (Throwable ignored) {
        return false;
    }
}

    // Aide générique pour obtenir l'objet depuis un Optional réel ou un objet exposant isPresent()/get()
private static Object unwrapOptional(Object optional) throws Exception {
    // An empty Optional or a false isPresent() gives null, which copyPilotingState treats as
    // failure. Reflection errors propagate to that caller's catch.
    if (optional == null) return null;
    if (optional instanceof Optional<?> opt) {
        return opt.orElse(null);
    }
    Class<?> cls = optional.getClass();
    Method isPresent = cls.getMethod("isPresent");
    boolean present = (Boolean) isPresent.invoke(optional);
    if (!present) return null;
    Method get = cls.getMethod("get");
    return get.invoke(optional);
}

}
