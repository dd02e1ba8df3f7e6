// Stand-in for Minecraft 1.20.1's ContextAwarePredicate: the player condition, here always "any".
package net.minecraft.advancements.critereon;

public final class ContextAwarePredicate {
    public static final ContextAwarePredicate ANY = new ContextAwarePredicate();
}
