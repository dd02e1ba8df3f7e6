// Stand-in for Minecraft 1.20.1's SoundEvents (SRG names): the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    private SoundEvents() {}

    public static final SoundEvent f_12090_ = new SoundEvent("f_12090_");
    public static final SoundEvent f_144053_ = new SoundEvent("f_144053_");
    public static final SoundEvent f_11739_ = new SoundEvent("f_11739_");
    public static final SoundEvent f_11860_ = new SoundEvent("f_11860_");
    public static final SoundEvent f_144243_ = new SoundEvent("f_144243_");
    public static final SoundEvent f_11736_ = new SoundEvent("f_11736_");
    public static final SoundEvent f_11852_ = new SoundEvent("f_11852_");
}
