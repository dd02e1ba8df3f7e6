// Stand-in for Minecraft 1.20.1's ParticleTypes (SRG names): the particle kinds the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    private ParticleTypes() {}

    public static final ParticleOptions f_123760_ = new ParticleOptions("f_123760_");
    public static final ParticleOptions f_123810_ = new ParticleOptions("f_123810_");
    public static final ParticleOptions f_175827_ = new ParticleOptions("f_175827_");
}
