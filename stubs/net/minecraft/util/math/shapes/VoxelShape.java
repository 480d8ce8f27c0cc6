// Stands in for Minecraft's net.minecraft.util.math.shapes.VoxelShape, reduced to its bounds.
package net.minecraft.util.math.shapes;

import net.minecraft.util.math.AxisAlignedBB;

public interface VoxelShape {
    AxisAlignedBB func_197752_a();
}
