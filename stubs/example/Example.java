// Example: plays the game's part on the stand-in world (not Minecraft) and prints what the mod did.
package example;

import java.util.Arrays;

import com.yourname.gayy.SmartZombiesMod;
import com.yourname.gayy.ZombieSpecialHandler;

import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public class Example {
    public static void main(String[] args) {
        World world = new World();
        PlayerEntity player = new PlayerEntity(world, "Steve", 0.5, 64, 0.5);
        ZombieEntity scout = zombie(world, "IsScout", 10.5, 64, 0.5);
        ZombieEntity healer = zombie(world, "IsHealer", 40.5, 64, 40.5);
        ZombieEntity damaged = zombie(world, null, 42.5, 64, 40.5);
        damaged.health = 10;
        ZombieEntity named = zombie(world, null, 5.5, 64, 5.5);
        named.customName = "Elite Grunt";
        ZombieEntity explosive = zombie(world, "IsExplosive", 60.5, 64, 0.5);

        new SmartZombiesMod(); // as Forge does when it loads the mod
        for (int tick = 0; tick < 100; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, world));
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, world));
        }
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(explosive));

        report("scout", scout);
        report("healer", healer);
        report("damaged zombie", damaged);
        report("named zombie", named);
        report("explosive zombie", explosive);
        for (Object[] sound : world.sounds) System.out.println("sound " + sound[2] + " (" + sound[3] + ") at " + sound[1]);
        for (Object[] blast : world.explosions) System.out.println("explosion of size " + blast[4] + " (" + blast[5] + ") at " + Arrays.toString(Arrays.copyOfRange(blast, 1, 4)));
        System.out.println("last known position of " + player.profileName + ": " + ZombieSpecialHandler.getLastKnownPlayerPosition(player.func_110124_au()));
    }

    private static ZombieEntity zombie(World world, String role, double x, double y, double z) {
        ZombieEntity zombie = new ZombieEntity(world, x, y, z);
        if (role != null) zombie.getPersistentData().func_74768_a(role, 1);
        return zombie;
    }

    private static void report(String label, ZombieEntity zombie) {
        PathNavigator nav = zombie.func_70661_as();
        String path = nav.point != null ? "to " + Arrays.toString(nav.point) : nav.entity != null ? "after " + nav.entity.func_200200_C_().getString() : "none";
        System.out.println(label + ": target " + (zombie.target == null ? "none" : zombie.target.func_200200_C_().getString())
            + ", path " + path + (nav.speed > 0 ? " at speed " + nav.speed : "") + ", health " + zombie.health + ", name shown " + zombie.customNameVisible);
    }
}
