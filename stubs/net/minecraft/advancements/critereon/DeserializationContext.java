// Stand-in for Minecraft 1.20.1's DeserializationContext: what loading an advancement hands a trigger.
package net.minecraft.advancements.critereon;

public final class DeserializationContext {}
