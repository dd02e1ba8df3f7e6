/*
 * Spawns server-side particles at block centres. spawnBurst puts two particle types at one block.
 * spawnStep draws a short trail of evenly spaced puffs from one block centre to another and ends
 * it with a small cloud at the destination.
 */
package com.example.examplemod.bigen.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

public final class ParticleFx {
    private ParticleFx() {}

    public static void spawnBurst(ServerLevel level, BlockPos pos) {
        Vec3 c = center(pos);
        // 40 particles spread by 0.6, 0.8 and 0.6 around the centre, then 15 of a second type in a
        // tighter spread.
        level.m_8767_(ParticleTypes.f_123760_, c.f_82479_, c.f_82480_, c.f_82481_, 40, 0.6, 0.8, 0.6, 0.02);
        level.m_8767_(ParticleTypes.f_123810_, c.f_82479_, c.f_82480_, c.f_82481_, 15, 0.4, 0.6, 0.4, 0.01);
    }

    public static void spawnStep(ServerLevel level, BlockPos from, BlockPos to) {
        Vec3 a = center(from);
        Vec3 b = center(to);

        // little trail
        int points = 6;
        // i runs 0..points inclusive, so 7 puffs are spawned, with t taking the values 0, 1/6,
        // ..., 1 and covering both endpoints.
        for (int i = 0; i <= points; i++) {
            double t = (double) i / points;
            double x = lerp(a.f_82479_, b.f_82479_, t);
            double y = lerp(a.f_82480_, b.f_82480_, t);
            double z = lerp(a.f_82481_, b.f_82481_, t);
            level.m_8767_(ParticleTypes.f_123760_, x, y, z, 2, 0.05, 0.05, 0.05, 0.0);
        }

        level.m_8767_(ParticleTypes.f_123810_, b.f_82479_, b.f_82480_, b.f_82481_, 6, 0.15, 0.25, 0.15, 0.0);
    }

    private static Vec3 center(BlockPos pos) {
        // Adding 0.5 on each axis gives the block's centre, for example (2, 64, -1) becomes (2.5,
        // 64.5, -0.5).
        return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
    }

    private static double lerp(double a, double b, double t) {
        // t = 0 returns a, t = 1 returns b, and t = 0.5 returns the midpoint.
        return a + (b - a) * t;
    }
}
