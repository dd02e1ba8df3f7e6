/*
 * Plays the particle and sound trail that follows a TARDIS creation. enqueueTrail adds a TrailJob,
 * and each call to tick advances only the job at the head of the FIFO. Trails therefore play one
 * after another, and a queued trail's initial delay only starts counting once it reaches the head.
 * A job returns true on its final tick, which removes it.
 */
package com.example.examplemod.bigen;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

public final class SlideManager {
    private final Queue<TrailJob> jobs = new ArrayDeque<>();

    public void enqueueTrail(ServerLevel level, BlockPos start, Direction dir, int steps, int ticksPerStep, int initialDelayTicks, double particleDensity) {
        jobs.add(new TrailJob(level, start, dir, steps, ticksPerStep, initialDelayTicks, particleDensity));
    }

    public void tick() {
        TrailJob job = jobs.peek();
        if (job == null) return;
        if (job.tick()) jobs.poll();
    }

    private static final class TrailJob {
        private final ServerLevel level;
        private final BlockPos start;
        private final Direction dir;
        private final int steps;
        private final int ticksPerStep;
        private final double particleDensity;
        private int delayLeft;
        private int tickCounter = 0;
        private int stepIndex = 0;
        private boolean startedSound = false;

        TrailJob(ServerLevel level, BlockPos start, Direction dir, int steps, int ticksPerStep, int initialDelayTicks, double particleDensity) {
            this.level = level;
            this.start = start;
            this.dir = dir;
            this.steps = Math.max(0, steps);
            // Clamping to at least 1 keeps t finite and makes tickCounter >= ticksPerStep
            // reachable.
            this.ticksPerStep = Math.max(1, ticksPerStep);
            this.delayLeft = Math.max(0, initialDelayTicks);
            this.particleDensity = Math.max(0.0, particleDensity);
        }

        boolean tick() {
            // Delay ticks produce nothing. The start sounds play once, on the first tick after the
            // delay.
            if (delayLeft > 0) { delayLeft--; return false; }

            if (!startedSound) {
                startedSound = true;
                level.m_5594_(null, start, SoundEvents.f_11739_, SoundSource.BLOCKS, 0.8f, 1.3f);
                level.m_5594_(null, start, SoundEvents.f_11860_, SoundSource.BLOCKS, 0.15f, 1.8f);
            }

            tickCounter++;
            // t is progress measured in steps: with ticksPerStep 4, stepIndex 1 and tickCounter 2,
            // t = 1.5, and with 3 steps prog = 0.5. A steps value of 0 pins prog at 1.0.
            float t = stepIndex + (float) tickCounter / ticksPerStep;
            float prog = (steps == 0) ? 1.0f : Mth.m_14036_(t / steps, 0.0f, 1.0f);

            double sx = start.m_123341_() + 0.5;
            double sy = start.m_123342_() + 0.2;
            double sz = start.m_123343_() + 0.5;
            // Only x and z move along the trail; the height stays at start + 0.2.
            double ex = sx + dir.m_122429_() * steps;
            double ez = sz + dir.m_122431_() * steps;

            double px = Mth.m_14139_(prog, sx, ex);
            double py = sy;
            double pz = Mth.m_14139_(prog, sz, ez);

            // The floors of 2 and 3 keep some particles even when density is 0.0.
            int rod = (int) Math.max(2, Math.round(6.0 * particleDensity));
            int portal = (int) Math.max(3, Math.round(8.0 * particleDensity));

            level.m_8767_(ParticleTypes.f_123810_, px, py + 0.8, pz, rod, 0.15, 0.35, 0.15, 0.01);
            level.m_8767_(ParticleTypes.f_123760_, px, py + 0.6, pz, portal, 0.25, 0.25, 0.25, 0.02);

            // The extra burst sits 0.4 blocks behind the moving point, opposite dir, and appears
            // only above 0.9, so never at the 0.60 default.
            if (particleDensity > 0.9) {
                double backx = px - dir.m_122429_() * 0.4;
                double backz = pz - dir.m_122431_() * 0.4;
                level.m_8767_(ParticleTypes.f_175827_, backx, py + 0.9, backz, 2, 0.06, 0.12, 0.06, 0.0);
            }

            // stepIndex advances once every ticksPerStep ticks. It must pass steps before the job
            // ends, so the last step holds prog at 1.0. With defaults the trail takes (3 + 1) * 4
            // = 16 ticks after its delay before the end sounds play at start.m_5484_(dir, steps).
            if (tickCounter >= ticksPerStep) {
                tickCounter = 0;
                stepIndex++;
                if (stepIndex > steps) {
                    BlockPos end = start.m_5484_(dir, steps);
                    level.m_5594_(null, end, SoundEvents.f_144243_, SoundSource.BLOCKS, 1.0f, 1.6f);
                    level.m_5594_(null, end, SoundEvents.f_11736_, SoundSource.BLOCKS, 0.3f, 1.9f);
                    return true;
                }
            }
            return false;
        }
    }
}
