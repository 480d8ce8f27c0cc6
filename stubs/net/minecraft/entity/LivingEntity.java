// Stands in for Minecraft's net.minecraft.entity.LivingEntity.
package net.minecraft.entity;

import net.minecraft.world.World;

public class LivingEntity extends Entity {
    public float health = 20, maxHealth = 20;
    public boolean usingItem, field_82175_bq;

    public LivingEntity(World world, double x, double y, double z) { super(world, x, y, z); }

    public float func_110143_aJ() { return health; }
    public float func_110138_aP() { return maxHealth; }
    /**
     * Stores any value, unlike Minecraft, which clamps to zero and max health.
     */
    public void func_70606_j(float value) { health = value; }
    public boolean func_184587_cr() { return usingItem; }
}
