package com.yourname.gayy;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Handles special behaviors for different zombie types
 */
public class ZombieSpecialHandler {
    
    /**
     * Keyed by player UUID, so a newer scout report for a player replaces the older one, whichever
     * scout made it. Entries are dropped at the end of each tick once older than ten seconds, or
     * when their scout dies.
     */
    private static final Map<UUID, PlayerLocationInfo> PLAYER_LOCATIONS = new HashMap<>();
    /**
     * Keyed by player UUID, not by zombie, so the eight-second cooldown is shared by every zombie
     * targeting that player. Entries are never removed.
     */
    private static final Map<UUID, Long> LAST_FAKE_SOUND = new HashMap<>();
    private static final Random RANDOM = new Random();
    
    private static class PlayerLocationInfo {
        BlockPos position;
        long timestamp;
        UUID scoutId;
        
        PlayerLocationInfo(BlockPos pos, UUID scout) {
            position = pos;
            // The stamp uses wall-clock milliseconds, so expiry follows real time rather than game
            // ticks.
            timestamp = System.currentTimeMillis();
            scoutId = scout;
        }
        
        boolean isExpired() {
            // The test is strictly greater, so an entry exactly 10000 ms old still counts as live.
            return System.currentTimeMillis() - timestamp > 10000; // 10 seconds
        }
    }
    
    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        // World tick events fire in both START and END phases, and handling only END runs the
        // behaviours once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        
        // Check for special zombie behaviors within 128 blocks of a player, the game's own
        // despawn distance; a box as large as the world border would walk every chunk in it.
        Set<ZombieEntity> zombies = new LinkedHashSet<>();
        for (PlayerEntity player : event.world.func_217369_A()) {
            zombies.addAll(event.world.func_217357_a(
                ZombieEntity.class,
                player.func_174813_aQ().func_186662_g(128.0)
            ));
        }
        
        // Order matters per zombie: detectPlayerSounds may set a target, and
        // createFakeSoundsNearPlayers then acts on that target in the same tick.
        for (ZombieEntity zombie : zombies) {
            // Update name tag visibility
            updateNameAndGlowVisibility(zombie);
            
            if (zombie.getPersistentData().func_74767_n("IsScout")) {
                handleScout(zombie);
            }
            if (zombie.getPersistentData().func_74767_n("IsHealer")) {
                handleHealer(zombie);
            }
            
            // Simulate player sound emission
            detectPlayerSounds(zombie);
            
            // Create fake zombie sounds near players
            createFakeSoundsNearPlayers(zombie);
        }
        
        // Clean up expired player location data
        PLAYER_LOCATIONS.entrySet().removeIf(entry -> entry.getValue().isExpired());
    }
    
    /**
     * Detect when players make audible noises and alert zombies
     */
    private void detectPlayerSounds(ZombieEntity zombie) {
        // Zombies that already have a target skip detection, so an alert never overrides an
        // existing target.
        if (zombie.func_70638_az() != null) return; // Already has a target
        
        // Check for nearby players
        List<PlayerEntity> nearbyPlayers = zombie.field_70170_p.func_175647_a(
            PlayerEntity.class,
            zombie.func_174813_aQ().func_186662_g(ModConfig.SOUND_DETECTION_RANGE),
            p -> !p.func_184812_l_() && !p.func_175149_v() // Not creative or spectator
        );
        
        for (PlayerEntity player : nearbyPlayers) {
            boolean heardSound = false;
            BlockPos soundSource = player.func_233580_cy_();
            
            // Check if player is sprinting (makes noise)
            if (player.func_70051_ag()) {
                heardSound = true;
            }
            
            // Check if player is using items or swinging
            if (player.func_184587_cr() || player.field_82175_bq) {
                heardSound = true;
            }
            
            // Check if player is jumping
            if (!player.func_233570_aj_() && player.func_213322_ci().field_72448_b > 0.1) {
                heardSound = true;
            }
            
            // Check horizontal movement speed
            double speed = Math.sqrt(
                player.func_213322_ci().field_72450_a * player.func_213322_ci().field_72450_a +
                player.func_213322_ci().field_72449_c * player.func_213322_ci().field_72449_c
            );
            // Horizontal speed is in blocks per tick. Motion of (0.04, 0.03) gives exactly 0.05,
            // which does not count because the test is strict.
            if (speed > 0.05) {
                heardSound = true;
            }
            
            // This roll happens only when no movement cue fired. At 5% per tick, a still player
            // within 20 blocks is noticed after about 20 ticks on average.
            if (!heardSound) {
                // Small random chance to notice a nearby player anyway
                double distance = zombie.func_70032_d(player);
                if (distance < 20 && RANDOM.nextDouble() < 0.05) { // 5% chance per tick
                    heardSound = true;
                }
            }
            
            // If any sound was heard, alert this zombie
            if (heardSound) {
                // Alert the detecting zombie
                zombie.func_70624_b(player);
                zombie.getPersistentData().func_74768_a("LastKnownX", soundSource.func_177958_n());
                zombie.getPersistentData().func_74768_a("LastKnownY", soundSource.func_177956_o());
                zombie.getPersistentData().func_74768_a("LastKnownZ", soundSource.func_177952_p());
                zombie.getPersistentData().func_74772_a("LastKnownTime", System.currentTimeMillis());
                
                // Pathfind to player
                zombie.func_70661_as().func_75492_a(
                    soundSource.func_177958_n(), 
                    soundSource.func_177956_o(), 
                    soundSource.func_177952_p(), 
                    1.2
                );
                // Only the first player that made a sound is targeted, so list order decides
                // between several.
                break;
            }
        }
    }
    
    /**
     * Create fake zombie sounds near players to scare them
     */
    private void createFakeSoundsNearPlayers(ZombieEntity zombie) {
        if (zombie.func_70638_az() == null) return; // No target
        
        // Only when the target is a player
        if (!(zombie.func_70638_az() instanceof PlayerEntity)) return;
        PlayerEntity player = (PlayerEntity) zombie.func_70638_az();
        UUID playerId = player.func_110124_au();
        
        // Check cooldown to avoid too many fake sounds
        long currentTime = System.currentTimeMillis();
        if (LAST_FAKE_SOUND.containsKey(playerId)) {
            long lastSound = LAST_FAKE_SOUND.get(playerId);
            // With the last sound at 1000 ms and now at 8500 ms, the gap is 7500, which is under
            // 8000, so nothing plays.
            if (currentTime - lastSound < 8000) return; // 8 second cooldown
        }
        
        // 2% chance to create a fake sound near the player
        if (RANDOM.nextDouble() < 0.02) {
            // Get player's facing direction and a position opposite it, behind the player
            double lookX = -Math.sin(Math.toRadians(player.field_70177_z));
            // Yaw is in degrees. Yaw 0 gives a look vector of (0, 1) and yaw 90 gives (-1, 0).
            double lookZ = Math.cos(Math.toRadians(player.field_70177_z));
            double distance = 5 + RANDOM.nextDouble() * 5; // 5-10 blocks away
            
            // This adds up to 1.5 blocks of jitter either way on each axis around a point 5 to 10
            // blocks opposite the look direction.
            double offsetX = -lookX * distance + (RANDOM.nextDouble() - 0.5) * 3;
            double offsetZ = -lookZ * distance + (RANDOM.nextDouble() - 0.5) * 3;
            
            // The int casts truncate toward zero, so an offset of -0.7 becomes 0. The vertical
            // offset is -1, 0 or 1.
            BlockPos soundPos = player.func_233580_cy_().func_177982_a(
                (int)offsetX, 
                RANDOM.nextInt(3) - 1, 
                (int)offsetZ
            );
            
            // Play zombie sound at that location
            zombie.field_70170_p.func_184133_a(
                null,
                soundPos,
                SoundEvents.field_187899_gZ,
                SoundCategory.HOSTILE,
                0.8F + RANDOM.nextFloat() * 0.4F,
                0.8F + RANDOM.nextFloat() * 0.4F
            );
            
            // The cooldown is stamped only when a sound plays, so a failed 2% roll does not start
            // it.
            LAST_FAKE_SOUND.put(playerId, currentTime);
            SmartZombiesMod.LOGGER.debug("Created fake zombie sound behind player at {}", soundPos);
        }
    }
    
    private void handleScout(ZombieEntity scout) {
        // Scout zombies stay at safe distance and alert others
        int cooldown = scout.getPersistentData().func_74762_e("ScoutCooldown");
        // The cooldown drops by one per tick. It is reset only when a player was found, so with no
        // one in range the scout searches every tick.
        if (cooldown > 0) {
            scout.getPersistentData().func_74768_a("ScoutCooldown", cooldown - 1);
            return;
        }
        
        // Find player to "scout"
        List<PlayerEntity> players = scout.field_70170_p.func_175647_a(
            PlayerEntity.class,
            scout.func_174813_aQ().func_186662_g(50.0),
            p -> !p.func_184812_l_() && !p.func_175149_v()
        );
        
        if (!players.isEmpty()) {
            // This takes the first player in the returned list, which is not necessarily the
            // nearest.
            PlayerEntity target = players.get(0);
            BlockPos playerPos = target.func_233580_cy_();
            
            // Store the player's location for up to 10 seconds
            PLAYER_LOCATIONS.put(target.func_110124_au(), 
                new PlayerLocationInfo(playerPos, scout.func_110124_au()));
            
            // Alert all nearby zombies
            List<ZombieEntity> nearbyZombies = scout.field_70170_p.func_175647_a(
                ZombieEntity.class,
                scout.func_174813_aQ().func_186662_g(200.0), // Large radius
                z -> z != scout && !z.getPersistentData().func_74767_n("IsScout")
            );
            
            for (ZombieEntity zombie : nearbyZombies) {
                // Only idle zombies are redirected. Zombies already holding a target keep it.
                if (zombie.func_70638_az() == null) {
                    zombie.func_70624_b(target);
                    zombie.getPersistentData().func_74768_a("LastKnownX", playerPos.func_177958_n());
                    zombie.getPersistentData().func_74768_a("LastKnownY", playerPos.func_177956_o());
                    zombie.getPersistentData().func_74768_a("LastKnownZ", playerPos.func_177952_p());
                    zombie.getPersistentData().func_74772_a("LastKnownTime", System.currentTimeMillis());
                }
            }
            
            SmartZombiesMod.LOGGER.info("Scout found player {} at {} and alerted {} zombies!", 
                target.func_200200_C_().getString(), playerPos, nearbyZombies.size());
            
            // Stay at safe distance
            double distance = scout.func_70032_d(target);
            // Between 15 and 25 blocks the scout's current path is left unchanged.
            if (distance < 15) {
                // Run away
                scout.func_70661_as().func_75499_g();
                double dx = scout.func_226277_ct_() - target.func_226277_ct_();
                double dz = scout.func_226281_cx_() - target.func_226281_cx_();
                double len = Math.sqrt(dx * dx + dz * dz);
                // The scout moves 5 blocks along the horizontal unit vector pointing away from the
                // target and keeps its own Y.
                scout.func_70661_as().func_75492_a(
                    scout.func_226277_ct_() + (dx / len) * 5,
                    scout.func_226278_cu_(),
                    scout.func_226281_cx_() + (dz / len) * 5,
                    1.5
                );
            } else if (distance > 25) {
                // Follow
                scout.func_70661_as().func_75497_a(target, 1.2);
            }
            
            // The scout acts again after 40 ticks, and only when the previous search found a
            // player.
            scout.getPersistentData().func_74768_a("ScoutCooldown", 40); // 2 seconds
        }
    }
    
    private void handleHealer(ZombieEntity healer) {
        int healCooldown = healer.getPersistentData().func_74762_e("HealCooldown");
        // The heal cooldown counts down one per tick and is reset only after a heal, so with no
        // damaged zombie in range the healer searches every tick.
        if (healCooldown > 0) {
            healer.getPersistentData().func_74768_a("HealCooldown", healCooldown - 1);
            return;
        }
        
        // Find nearby damaged zombies
        List<ZombieEntity> nearbyZombies = healer.field_70170_p.func_175647_a(
            ZombieEntity.class,
            healer.func_174813_aQ().func_186662_g(10.0),
            z -> z != healer && z.func_110143_aJ() < z.func_110138_aP()
        );
        
        if (!nearbyZombies.isEmpty()) {
            // Only one zombie is healed per activation, the first in the list.
            ZombieEntity target = nearbyZombies.get(0);
            float healAmount = 2.0f;
            // The result is clamped to max health, so a zombie at 19 of 20 ends at 20, not 21.
            target.func_70606_j(Math.min(target.func_110143_aJ() + healAmount, target.func_110138_aP()));
            SmartZombiesMod.LOGGER.debug("Healer zombie healed nearby zombie");
            healer.getPersistentData().func_74768_a("HealCooldown", 100); // 5 seconds
        }
    }
    
    /**
     * Update zombie name tag visibility
     * Name tags are only visible when a player is nearby
     */
    private void updateNameAndGlowVisibility(ZombieEntity zombie) {
        // Only process zombies with custom names or explicitly set glow
        if (!zombie.func_145818_k_() && !zombie.func_225510_bt_()) {
            return;
        }
        
        // Find nearby players
        List<PlayerEntity> nearbyPlayers = zombie.field_70170_p.func_175647_a(
            PlayerEntity.class,
            zombie.func_174813_aQ().func_186662_g(15.0), // 15 block display range
            p -> !p.func_184812_l_() && !p.func_175149_v()
        );
        
        // Creative and spectator players are filtered out, so they never make name tags appear.
        boolean shouldShow = !nearbyPlayers.isEmpty();
        
        // Update name tag visibility
        if (zombie.func_145818_k_()) {
            // The tag shows only when the config allows it and a qualifying player is within 15
            // blocks.
            zombie.func_174805_g(shouldShow && ModConfig.SHOW_ELITE_NAMES);
        }
        
        // Scout zombies should blend in like normal zombies - hide name tag
        if (zombie.getPersistentData().func_74767_n("IsScout")) {
            // This runs after the name update, so a scout always ends hidden regardless of config
            // or nearby players.
            zombie.func_174805_g(false);
        }
    }
    
    /**
     * Handle explosive zombie death
     */
    @SubscribeEvent
    public void onZombieDeath(LivingDeathEvent event) {
        if (!(event.getEntityLiving() instanceof ZombieEntity)) return;
        
        ZombieEntity zombie = (ZombieEntity) event.getEntityLiving();
        
        // Explosive zombies explode on death
        if (zombie.getPersistentData().func_74767_n("IsExplosive")) {
            // With Mode.NONE the explosion damages entities but breaks no blocks.
            zombie.field_70170_p.func_217385_a(
                zombie, 
                zombie.func_226277_ct_(), 
                zombie.func_226278_cu_(), 
                zombie.func_226281_cx_(), 
                2.5f, // Weak explosion
                Explosion.Mode.NONE // No block damage
            );
            SmartZombiesMod.LOGGER.info("Explosive zombie detonated!");
        }
        
        // Clean up scout data
        if (zombie.getPersistentData().func_74767_n("IsScout")) {
            UUID scoutId = zombie.func_110124_au();
            // Every location entry reported by this scout is removed, even entries not yet
            // expired.
            PLAYER_LOCATIONS.entrySet().removeIf(entry -> entry.getValue().scoutId.equals(scoutId));
        }
    }
    
    /**
     * Get last known player position
     */
    public static BlockPos getLastKnownPlayerPosition(UUID playerId) {
        PlayerLocationInfo info = PLAYER_LOCATIONS.get(playerId);
        // An expired entry returns null even before the end-of-tick cleanup has removed it.
        return (info != null && !info.isExpired()) ? info.position : null;
    }
}
