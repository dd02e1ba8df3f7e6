/*
 * Moves a block one position at a time along a direction, driven by server ticks. enqueue adds a
 * job to a FIFO queue. Each call to tick advances every queued job once and drops the jobs that
 * report they are finished, so timings are measured in calls to tick. A job first waits out its
 * delay. After that, every ticksPerStep calls it moves the block state, and any block entity data,
 * from its current position to the next one.
 */
package com.example.examplemod.bigen.slide;

import com.example.examplemod.bigen.config.BiGenConfig;
import com.example.examplemod.bigen.util.ParticleFx;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class SlideManager {

    private final Queue<SlideJob> jobs = new ArrayDeque<>();

    public void enqueue(ServerLevel level, BlockPos startPos, Direction dir, int steps, int ticksPerStep, int initialDelay) {
        jobs.add(new SlideJob(level, startPos, dir, steps, ticksPerStep, initialDelay));
    }

    public void tick() {
        // removeIf calls each job's tick exactly once per call and removes the ones that return
        // true.
        jobs.removeIf(SlideJob::tick);
    }

    private static final class SlideJob {
        private final ServerLevel level;
        private BlockPos currentPos;     // where the exterior currently sits
        private final Direction dir;
        private int stepsLeft;
        private final int ticksPerStep;

        /**
         * Counts ticks since the last step attempt and resets to 0 at every attempt, whether that
         * attempt moves, retries or stops.
         */
        private int tickCounter = 0;
        private int delayLeft;

        private SlideJob(ServerLevel level, BlockPos startPos, Direction dir, int steps, int ticksPerStep, int initialDelay) {
            this.level = level;
            this.currentPos = startPos;
            this.dir = dir;
            this.stepsLeft = steps;
            this.ticksPerStep = ticksPerStep;
            this.delayLeft = initialDelay;
        }

        /** @return true if job finished */
        boolean tick() {
            // The initial delay counts down before any stepping, and the same field holds the
            // 2-tick retry wait set below.
            if (delayLeft > 0) {
                delayLeft--;
                return false;
            }

            tickCounter++;
            // For example, with ticksPerStep 4 the counter reaches 4 on the fourth tick after the
            // delay, so a move is attempted every fourth tick.
            if (tickCounter < ticksPerStep) return false;
            tickCounter = 0;

            // Catches jobs enqueued with zero or negative steps; they finish on their first
            // attempt without moving anything.
            if (stepsLeft <= 0) return true;

            // If the exterior block isn't at currentPos, it may not have spawned yet.
            // Wait a bit and try again (don't cancel the job).
            if (level.m_8055_(currentPos).m_60795_()) {
                // A retry costs 2 delay ticks plus another ticksPerStep ticks before the next
                // check; there is no retry limit, so the job stays queued until a block appears
                // here.
                delayLeft = 2;
                return false;
            }

            BlockPos nextPos = currentPos.m_121945_(dir);

            // If the next position is not air, stop early
            if (!level.m_8055_(nextPos).m_60795_()) {
                return true;
            }

            // The state and block entity data are captured before removal, because clearing
            // currentPos also discards its block entity.
            BlockState state = level.m_8055_(currentPos);
            BlockEntity be = level.m_7702_(currentPos);
            CompoundTag beTag = null;
            if (be != null) {
                beTag = be.m_187480_();
            }

            // Optional effects
            if (BiGenConfig.SPAWN_PARTICLES.get()) {
                ParticleFx.spawnStep(level, currentPos, nextPos);
            }
            if (BiGenConfig.PLAY_SOUND.get()) {
                level.m_5594_(null, currentPos, SoundEvents.f_11852_, SoundSource.BLOCKS, 0.5f, 1.6f);
            }

            // Remove old, then place at the new position
            level.m_7471_(currentPos, false); // remove without drops
            // Flag 3 both notifies neighbours and sends the change to clients.
            level.m_7731_(nextPos, state, 3);

            // Copy BE if present
            if (beTag != null) {
                // Placing the state gives nextPos its own block entity; the saved tag is loaded
                // into it and it is marked changed so the copied data is saved with the chunk.
                BlockEntity newBe = level.m_7702_(nextPos);
                if (newBe != null) {
                    newBe.m_142466_(beTag);
                    newBe.m_6596_();
                }
            }

            // Advance
            currentPos = nextPos;
            stepsLeft--;

            // Finishes right after the last move instead of waiting another interval, so steps 3
            // ends on the third successful move.
            return stepsLeft <= 0;
        }
    }
}
