// Stands in for Minecraft's net.minecraft.entity.MobEntity.
package net.minecraft.entity;

import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.world.World;

public class MobEntity extends LivingEntity {
    public final PathNavigator navigator = new PathNavigator();
    public LivingEntity target;

    public MobEntity(World world, double x, double y, double z) { super(world, x, y, z); }

    public LivingEntity func_70638_az() { return target; }
    /**
     * Posts no target-set event, unlike Forge's patched MobEntity.
     */
    public void func_70624_b(LivingEntity entity) { target = entity; }
    public PathNavigator func_70661_as() { return navigator; }
}
