/*
 * Mod entry point whose constructor does all the wiring at load time. It registers
 * BiGenConfig.SPEC as the common config file examplemod-common.toml and subscribes a single
 * BiGenerationHandler instance, so every tick and click event shares that instance's job queues.
 */
package com.example.examplemod;

import com.example.examplemod.bigen.BiGenConfig;
import com.example.examplemod.bigen.BiGenerationHandler;
import com.example.examplemod.bigen.advancements.BiGenTriggers;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(ExampleMod.MODID)
public class ExampleMod {
    public static final String MODID = "examplemod";

    public ExampleMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BiGenConfig.SPEC, MODID + "-common.toml");
        MinecraftForge.EVENT_BUS.register(new BiGenerationHandler());
        BiGenTriggers.DUPLICATE_TARDIS.m_7295_(); // loads BiGenTriggers, which registers the trigger
    }
}
