// Stands in for Minecraft's net.minecraft.world.World: it holds entities and records sounds and explosions.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public class World {
    public final List<Entity> entities = new ArrayList<>();
    /** Each played sound's arguments: player, position, sound, category, volume, pitch. */
    public final List<Object[]> sounds = new ArrayList<>();
    /** Each explosion's arguments: entity, x, y, z, size, mode. */
    public final List<Object[]> explosions = new ArrayList<>();

    /**
     * There is no filter here, whereas Minecraft's two-argument form skips spectators.
     */
    public <T extends Entity> List<T> func_217357_a(Class<T> type, AxisAlignedBB box) { return func_175647_a(type, box, e -> true); }

    /** The entities of that type whose boxes intersect the box and pass the filter, in the order they were added. */
    public <T extends Entity> List<T> func_175647_a(Class<T> type, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            AxisAlignedBB b = entity.func_174813_aQ();
            boolean intersects = b.minX < box.maxX && b.maxX > box.minX && b.minY < box.maxY && b.maxY > box.minY
                && b.minZ < box.maxZ && b.maxZ > box.minZ;
            if (type.isInstance(entity) && intersects && filter.test(type.cast(entity))) found.add(type.cast(entity));
        }
        return found;
    }

    public List<PlayerEntity> func_217369_A() {
        List<PlayerEntity> players = new ArrayList<>();
        for (Entity entity : entities) if (entity instanceof PlayerEntity) players.add((PlayerEntity) entity);
        return players;
    }

    /**
     * This is only recorded here, whereas Minecraft plays it to nearby players except the given
     * one.
     */
    public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        sounds.add(new Object[] {player, pos, sound, category, volume, pitch});
    }

    public void func_217385_a(Entity entity, double x, double y, double z, float size, Explosion.Mode mode) {
        explosions.add(new Object[] {entity, x, y, z, size, mode});
    }
}
