/*
 * Holds one shared duplicate-TARDIS advancement trigger, passed to CriteriaTriggers once when the
 * class first loads.
 */
package com.example.examplemod.bigen.advancements;

import net.minecraft.advancements.CriteriaTriggers;

public final class BiGenTriggers {
    private BiGenTriggers() {}

    // Register this at class-load time.
    public static final DuplicateTardisTrigger DUPLICATE_TARDIS = CriteriaTriggers.m_10595_(new DuplicateTardisTrigger());
}
