// Stands in for Minecraft's net.minecraft.entity.player.PlayerEntity.
package net.minecraft.entity.player;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class PlayerEntity extends LivingEntity {
    public final String profileName;
    /**
     * These are two independent flags, while Minecraft derives both from one game mode.
     */
    public boolean creative, spectator;

    public PlayerEntity(World world, String profileName, double x, double y, double z) {
        super(world, x, y, z);
        this.profileName = profileName;
    }

    public boolean func_184812_l_() { return creative; }
    public boolean func_175149_v() { return spectator; }
    @Override public ITextComponent func_200200_C_() { return () -> profileName; }
}
