// Stand-in for Minecraft 1.20.1's Direction (SRG names): the six faces, their steps and turns.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_122429_() { return x; }
    public int m_122430_() { return y; }
    public int m_122431_() { return z; }

    public Direction m_122424_() {
        return of(-x, -y, -z);
    }

    /** Turned clockwise, seen from above. */
    public Direction m_122427_() {
        return of(-z, 0, x);
    }

    public Direction m_122428_() {
        return of(z, 0, -x);
    }

    private static Direction of(int x, int y, int z) {
        for (Direction d : values()) {
            if (d.x == x && d.y == y && d.z == z) return d;
        }
        // Vertical turns throw, as in Minecraft, though Minecraft's message names the direction.
        throw new IllegalStateException("Unable to turn a vertical direction");
    }
}
