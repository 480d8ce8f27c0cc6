// Stands in for Minecraft's net.minecraft.util.SoundEvents.
package net.minecraft.util;

public class SoundEvents {
    /** The zombie's ambient groan. */
    public static final SoundEvent field_187899_gZ = new SoundEvent("entity.zombie.ambient");
}
