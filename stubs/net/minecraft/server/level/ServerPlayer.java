// Stand-in for Minecraft 1.20.1's ServerPlayer (SRG names): what the handler reads of a player, the messages sent to it and the criteria it earned.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private final ServerLevel level;
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final List<String> messages = new ArrayList<>();
    public final Set<ResourceLocation> earned = new LinkedHashSet<>();
    public ItemStack mainHand;
    public boolean sneaking;
    public boolean onGround = true;
    public Direction facing = Direction.NORTH;
    public int permissionLevel;

    public ServerPlayer(ServerLevel level, ItemStack mainHand) {
        this.level = level;
        this.mainHand = mainHand;
        level.m_7654_().players.add(this);
    }

    public Level m_9236_() { return level; }
    public ItemStack m_21205_() { return mainHand; }
    public boolean m_6144_() { return sneaking; }
    public boolean m_20096_() { return onGround; }
    /**
     * The field is set directly; Minecraft's version derives it from the player's rotation.
     */
    public Direction m_6350_() { return facing; }
    public ItemCooldowns m_36335_() { return cooldowns; }

    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    /**
     * Only records the text; Minecraft's version sends it to the player's client.
     */
    public void m_213846_(Component message) {
        messages.add(message.text());
    }
}
