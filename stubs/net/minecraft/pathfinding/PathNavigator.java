// Stands in for Minecraft's net.minecraft.pathfinding.PathNavigator: it keeps the last order, no path is walked.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;

public class PathNavigator {
    /** The point or the entity last gone to, both null once stopped. */
    public double[] point;
    public Entity entity;
    public double speed;

    public void func_75492_a(double x, double y, double z, double speed) { order(new double[] {x, y, z}, null, speed); }
    public void func_75497_a(Entity entity, double speed) { order(null, entity, speed); }
    public void func_75499_g() { order(null, null, 0); }

    private void order(double[] point, Entity entity, double speed) {
        this.point = point;
        this.entity = entity;
        this.speed = speed;
    }
}
