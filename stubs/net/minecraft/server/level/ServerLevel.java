// Stand-in for Minecraft 1.20.1's ServerLevel (SRG names): block states and block entities by position, and a record of the sounds played and particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public record Played(SoundEvent sound, BlockPos pos) {}

    public record Sent(ParticleOptions type, double x, double y, double z, int count) {}

    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Played> sounds = new ArrayList<>();
    public final List<Sent> particles = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> key) {
        this.server = server;
        server.levels.put(key, this);
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Ignores the flags, updates no neighbours and always returns true, where Minecraft's version
     * returns false when nothing changed.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        m_7471_(pos, false);
        if (state.m_60795_()) return true;
        states.put(pos, state);
        BlockEntity entity = state.block().newBlockEntity();
        if (entity != null) blockEntities.put(pos, entity);
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        blockEntities.remove(pos);
        return states.remove(pos) != null;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Played(sound, pos));
    }

    /**
     * Returns count and ignores spread and speed; Minecraft's version returns the number of
     * players it sent to.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count,
                       double xSpread, double ySpread, double zSpread, double speed) {
        particles.add(new Sent(type, x, y, z, count));
        return count;
    }
}
