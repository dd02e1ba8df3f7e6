// Stand-in for Minecraft 1.20.1's SimpleCriterionTrigger (SRG names): triggering earns the criterion where the test accepts its instance.
package net.minecraft.advancements.critereon;

import java.util.function.Predicate;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> {
    public abstract ResourceLocation m_7295_();

    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        // the instance an advancement's criterion with no conditions loads to
        T instance = m_7214_(new JsonObject(), ContextAwarePredicate.ANY, new DeserializationContext());
        if (test.test(instance)) player.earned.add(m_7295_());
    }
}
