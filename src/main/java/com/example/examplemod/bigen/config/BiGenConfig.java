/*
 * Builds the Forge config spec for the bigeneration feature, with every key inside one
 * "bigeneration" section. The spec is built in a static block that runs once, when the class first
 * loads. Each public field is a handle whose get() returns the currently loaded value, while SPEC
 * is the finished spec that those handles belong to. Reading a handle before Forge has loaded a
 * file for SPEC fails, so these values are only usable after config loading.
 */
package com.example.examplemod.bigen.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public final class BiGenConfig {
    /**
     * Assigned last in the static block, after every handle is defined, so all of them belong to
     * it.
     */
    public static final ForgeConfigSpec SPEC;

    // Core toggles
    public static final ForgeConfigSpec.BooleanValue ENABLED;
    public static final ForgeConfigSpec.BooleanValue REQUIRE_OP;
    /**
     * Limited to 0..4, the vanilla permission levels; nothing in this class links it to requireOp,
     * so any caller has to check that flag itself.
     */
    public static final ForgeConfigSpec.IntValue REQUIRED_PERMISSION_LEVEL;

    // Timing / cooldowns
    public static final ForgeConfigSpec.IntValue COOLDOWN_TICKS;
    public static final ForgeConfigSpec.IntValue GLOBAL_COOLDOWN_TICKS; // per exterior position (spam guard)

    // Animation
    public static final ForgeConfigSpec.IntValue SLIDE_STEPS;
    public static final ForgeConfigSpec.IntValue TICKS_PER_STEP;
    public static final ForgeConfigSpec.IntValue INITIAL_DELAY_TICKS; // wait after spawn command runs

    // Detection
    public static final ForgeConfigSpec.ConfigValue<String> TARGET_NAMESPACE;

    // Command templates (we try them in order)
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> SPAWN_COMMAND_TEMPLATES;

    // Extra flavor
    public static final ForgeConfigSpec.BooleanValue PLAY_SOUND;
    public static final ForgeConfigSpec.BooleanValue SPAWN_PARTICLES;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // push and pop bracket all definitions, so in the file the keys read as
        // bigeneration.enabled, bigeneration.requireOp and so on.
        b.push("bigeneration");

        ENABLED = b
                .comment("Enable/disable the bigeneration feature")
                .define("enabled", true);

        REQUIRE_OP = b
                .comment("If true, only OP/permissioned players can bigenerate")
                .define("requireOp", true);

        REQUIRED_PERMISSION_LEVEL = b
                .comment("Required permission level if requireOp=true. 2 is typical for command usage.")
                .defineInRange("requiredPermissionLevel", 2, 0, 4);

        // Default 60 ticks is 3 seconds; the upper bound 20 * 60 is 1200 ticks, one minute, and 0
        // turns the cooldown off.
        COOLDOWN_TICKS = b
                .comment("Per-player cooldown (ticks). 20 ticks = 1 second")
                .defineInRange("playerCooldownTicks", 60, 0, 20 * 60);

        // Default 100 ticks is 5 seconds, with the same 0..1200 range as the per-player cooldown.
        GLOBAL_COOLDOWN_TICKS = b
                .comment("Global cooldown per shell position to prevent spam/dup loops")
                .defineInRange("globalCooldownTicks", 100, 0, 20 * 60);

        // The minimum of 1 means a configured slide never asks for zero blocks of movement.
        SLIDE_STEPS = b
                .comment("How many blocks the newly spawned exterior slides")
                .defineInRange("slideSteps", 3, 1, 16);

        // With the defaults of a 4-tick delay, 4 ticks per step and 3 steps, SlideManager would
        // make its moves 8, 12 and 16 ticks after enqueueing.
        TICKS_PER_STEP = b
                .comment("Ticks between each 1-block slide step")
                .defineInRange("ticksPerStep", 4, 1, 40);

        INITIAL_DELAY_TICKS = b
                .comment("Delay before slide starts (gives time for the command to place the exterior)")
                .defineInRange("initialDelayTicks", 4, 0, 200);

        TARGET_NAMESPACE = b
                .comment("Only trigger when the hit block is from this namespace")
                .define("targetNamespace", "tardis_refined");

        // The list may be empty, and the validator rejects any entry that is not a String; the {x}
        // {y} {z} placeholders match those replaced by CommandTemplate.fillXYZ.
        SPAWN_COMMAND_TEMPLATES = b
                .comment(
                        "Commands executed to spawn a NEW TARDIS exterior at {x} {y} {z}.",
                        "The addon tries each command in order and stops at the first one that succeeds.",
                        "IMPORTANT: In TARDIS Refined, 'summon' usually summons an EXISTING TARDIS by ID (not creating a new one).",
                        "So you will likely need a 'create' command under /tardis_refined level ... or similar, depending on your version."
                )
                .defineListAllowEmpty(
                        "spawnCommandTemplates",
                        List.of(
                                // These are intentionally "best-effort" defaults.
                                "execute positioned {x} {y} {z} run tardis_refined level create",
                                "execute positioned {x} {y} {z} run tardis_refined level new",
                                "execute positioned {x} {y} {z} run tardis_refined level generate",
                                "execute positioned {x} {y} {z} run tardis_refined interior create"
                        ),
                        o -> o instanceof String
                );

        PLAY_SOUND = b
                .comment("Play a sound effect when bigeneration triggers")
                .define("playSound", true);

        SPAWN_PARTICLES = b
                .comment("Spawn particles during the slide animation")
                .define("spawnParticles", true);

        b.pop();

        // Building after pop closes the section, so the spec contains every value defined above.
        SPEC = b.build();
    }

    private BiGenConfig() {}
}
