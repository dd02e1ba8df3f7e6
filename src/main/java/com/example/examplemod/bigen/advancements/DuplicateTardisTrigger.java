/*
 * Defines an advancement criterion that completes for a player with no extra conditions. A JSON
 * criterion using this trigger keeps only its player predicate. Calling trigger on a server player
 * then completes each listening instance whose player predicate matches that player.
 */
package com.example.examplemod.bigen.advancements;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class DuplicateTardisTrigger extends SimpleCriterionTrigger<DuplicateTardisTrigger.Instance> {
    public static final ResourceLocation ID =
            ResourceLocation.fromNamespaceAndPath("examplemod", "duplicate_tardis");

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected Instance m_7214_(JsonObject json, ContextAwarePredicate playerPredicate, DeserializationContext context) {
        // Any other fields in the criterion's JSON are ignored; only the player predicate is kept.
        return new Instance(playerPredicate);
    }

    public void trigger(ServerPlayer player) {
        // The instance test always passes, so the player predicate alone decides.
        this.m_66234_(player, inst -> true);
    }

    public static final class Instance extends AbstractCriterionTriggerInstance {
        public Instance(ContextAwarePredicate playerPredicate) {
            super(DuplicateTardisTrigger.ID, playerPredicate);
        }
    }
}
