// Stand-in for Minecraft 1.20.1's ParticleOptions: a particle kind, named by its ParticleTypes field.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
    @Override
    public String toString() {
        return name;
    }
}
