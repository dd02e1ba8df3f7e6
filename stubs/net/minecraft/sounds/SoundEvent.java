// Stand-in for Minecraft 1.20.1's SoundEvent: a sound, named by its SoundEvents field.
package net.minecraft.sounds;

public record SoundEvent(String name) {
    @Override
    public String toString() {
        return name;
    }
}
