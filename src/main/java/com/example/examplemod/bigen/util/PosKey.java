/*
 * Value key for a block position within a named dimension, for use in hash maps and sets.
 * Coordinates are copied out of the BlockPos as ints, so the key cannot change. Equality and
 * hashing use all four fields, and a null dimension is handled.
 */
package com.example.examplemod.bigen.util;

import java.util.Objects;

import net.minecraft.core.BlockPos;

public final class PosKey {
    private final String dim;
    private final int x;
    private final int y;
    private final int z;

    public PosKey(String dim, BlockPos pos) {
        this.dim = dim;
        this.x = pos.m_123341_();
        this.y = pos.m_123342_();
        this.z = pos.m_123343_();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PosKey other)) return false;
        return x == other.x && y == other.y && z == other.z && Objects.equals(dim, other.dim);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dim, x, y, z);
    }
}
