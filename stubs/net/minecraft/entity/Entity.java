// Stands in for Minecraft's net.minecraft.entity.Entity.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class Entity {
    public final World field_70170_p;
    public final UUID uuid = UUID.randomUUID();
    public final CompoundNBT persistentData = new CompoundNBT();
    public double x, y, z;
    public float field_70177_z;
    public Vector3d motion = new Vector3d(0, 0, 0);
    public boolean sprinting, onGround = true, glowing, customNameVisible;
    public String customName;

    /** Makes the entity and adds it to the world at the given position. */
    public Entity(World world, double x, double y, double z) {
        field_70170_p = world;
        this.x = x;
        this.y = y;
        this.z = z;
        // Minecraft's Entity constructor does not place the entity in a world; it joins only when
        // added to the world. This stub adds it here.
        world.entities.add(this);
    }

    public AxisAlignedBB func_174813_aQ() { return new AxisAlignedBB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    public BlockPos func_233580_cy_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double func_226277_ct_() { return x; }
    public double func_226278_cu_() { return y; }
    public double func_226281_cx_() { return z; }
    public Vector3d func_213322_ci() { return motion; }
    public boolean func_70051_ag() { return sprinting; }
    public boolean func_233570_aj_() { return onGround; }
    public UUID func_110124_au() { return uuid; }
    public boolean func_145818_k_() { return customName != null; }
    public boolean func_225510_bt_() { return glowing; }
    public void func_174805_g(boolean visible) { customNameVisible = visible; }
    public CompoundNBT getPersistentData() { return persistentData; }

    public float func_70032_d(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public ITextComponent func_200200_C_() {
        // Without a custom name this gives the class's simple name, while Minecraft gives the
        // entity type's name.
        String name = customName != null ? customName : getClass().getSimpleName();
        return () -> name;
    }
}
