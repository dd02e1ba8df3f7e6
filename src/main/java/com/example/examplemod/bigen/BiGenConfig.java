/*
 * Declares the mod's common config in a static initializer. Every value sits under the
 * bigeneration section, and the four condition flags are nested in bigeneration.conditions. SPEC
 * is built last, so it captures every definition. BiGenerationHandler reads the values through
 * get() each time they are needed, so a value changed in the file takes effect on the next click.
 */
package com.example.examplemod.bigen;

import net.minecraftforge.common.ForgeConfigSpec;

public final class BiGenConfig {
    public static final ForgeConfigSpec SPEC;

    // General
    public static final ForgeConfigSpec.BooleanValue ENABLED;
    public static final ForgeConfigSpec.BooleanValue REQUIRE_OP;
    /**
     * Only consulted when REQUIRE_OP is true; ranges 0 to 4 with default 2, and is passed to the
     * player check that REQUIRE_OP guards.
     */
    public static final ForgeConfigSpec.IntValue PERMISSION_LEVEL;
    public static final ForgeConfigSpec.IntValue COOLDOWN_TICKS;

    // Spawn / Anim
    public static final ForgeConfigSpec.IntValue SPAWN_OFFSET;
    public static final ForgeConfigSpec.IntValue SLIDE_STEPS;
    public static final ForgeConfigSpec.IntValue TICKS_PER_STEP;
    public static final ForgeConfigSpec.IntValue POST_CREATE_DELAY_TICKS;
    public static final ForgeConfigSpec.DoubleValue PARTICLE_DENSITY;
    public static final ForgeConfigSpec.BooleanValue PLAY_SOUNDS;

    // Conditions
    public static final ForgeConfigSpec.BooleanValue REQUIRE_NETHERITE_AXE;
    public static final ForgeConfigSpec.BooleanValue REQUIRE_SNEAKING;
    public static final ForgeConfigSpec.BooleanValue REQUIRE_ON_GROUND;
    public static final ForgeConfigSpec.BooleanValue REQUIRE_OWNER_IF_AVAILABLE;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        b.push("bigeneration");
        ENABLED = b.define("enabled", true);
        REQUIRE_OP = b.define("requireOp", true);
        PERMISSION_LEVEL = b.defineInRange("permissionLevel", 2, 0, 4);
        // The upper bound is 20 * 60 = 1200 ticks. The value is applied right after the click
        // checks pass and before the shell lookup, so a click that hits no shell still starts the
        // cooldown.
        COOLDOWN_TICKS = b.defineInRange("cooldownTicks", 60, 0, 20 * 60);

        // With defaults, spawnOffset + slideSteps = 2 + 3 = 5. That sum is both the distance used
        // for the new shell position and the number of positions that must pass the space check
        // before creation.
        SPAWN_OFFSET = b.defineInRange("spawnOffsetBlocks", 2, 1, 16);
        SLIDE_STEPS = b.defineInRange("slideSteps", 3, 1, 16);
        // The trail's length is counted in these ticks. A trail job stays active for (slideSteps +
        // 1) * ticksPerStep ticks after its delay, so the defaults give (3 + 1) * 4 = 16.
        TICKS_PER_STEP = b.defineInRange("ticksPerStep", 4, 1, 40);
        POST_CREATE_DELAY_TICKS = b.defineInRange("postCreateDelayTicks", 20, 0, 200);
        // Scales particle counts in the trail. At 0.60 the counts are round(3.6) = 4 and
        // round(4.8) = 5, with floors of 2 and 3. An extra burst is added only above 0.9.
        PARTICLE_DENSITY = b.defineInRange("particleDensity", 0.60, 0.0, 5.0);
        PLAY_SOUNDS = b.define("playSounds", true);
        b.push("conditions");
        REQUIRE_NETHERITE_AXE = b.define("requireNetheriteAxe", false);
        REQUIRE_SNEAKING = b.define("requireSneaking", false);
        REQUIRE_ON_GROUND = b.define("requireOnGround", false);
        REQUIRE_OWNER_IF_AVAILABLE = b.define("requireOwnerIfAvailable", false);
        // The first pop closes conditions and the second closes bigeneration, balancing the two
        // pushes before build().
        b.pop();
        b.pop();
        SPEC = b.build();
    }

    private BiGenConfig() {}
}
