// Stand-in for Minecraft 1.20.1's AbstractCriterionTriggerInstance: a criterion's loaded conditions.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance {
    protected AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) {}
}
