// Stands in for Minecraft's net.minecraft.world.border.WorldBorder: a square around x = z = 0.
package net.minecraft.world.border;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.shapes.VoxelShape;

public class WorldBorder {
    public double size = 6.0E7;

    /** What lies inside the border, with no bound on height. */
    public VoxelShape func_222521_a() {
        double half = size / 2;
        return () -> new AxisAlignedBB(-half, Double.NEGATIVE_INFINITY, -half, half, Double.POSITIVE_INFINITY, half);
    }
}
