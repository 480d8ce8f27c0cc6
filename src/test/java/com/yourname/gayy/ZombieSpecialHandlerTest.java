/*
 * Runs ZombieSpecialHandler through MinecraftForge.EVENT_BUS, as the game does. A @BeforeAll
 * constructs SmartZombiesMod once, which registers the handler. Each test then places players and
 * zombies in a World and posts end-phase world ticks or death events. The helpers tag a zombie's
 * role as a persistent-data flag, put every entity at height 64, and read back the LastKnown tags.
 * Last-known positions are read through a static lookup keyed by player UUID that no test resets.
 * Each PlayerEntity gets a random UUID, so one test's entries never answer another's.
 */
package com.yourname.gayy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

/**
 * Drives the handler as the game does: through the mod's registration on Forge's bus, on a stand-in world
 */
class ZombieSpecialHandlerTest {
    
    /**
     * JUnit Jupiter makes a new instance for each test method by default, so each test gets an
     * empty World; entities join it as they are constructed.
     */
    private final World world = new World();
    
    /**
     * EventBus.register adds listeners on every call, so this must run once for the class: a
     * second construction would register a second handler and each tick would be handled twice.
     */
    @BeforeAll
    static void loadMod() {
        new SmartZombiesMod();
    }
    
    @Test
    void scoutReportsPlayerToIdleZombiesThenRests() {
        PlayerEntity player = player(world, 2.5, 3.5);
        zombie(world, "IsScout", 22.5, 3.5);
        // This zombie is 148 blocks from a still player, far past the 32-block
        // SOUND_DETECTION_RANGE, so its target can only come from the scout's report.
        ZombieEntity idle = zombie(world, null, 150.5, 3.5);
        tick(world, 1);
        assertSame(player, idle.target);
        assertEquals(player.func_233580_cy_(), lastKnown(idle));
        // The same position is also stored under the player's UUID, for lookups that have no
        // zombie.
        assertEquals(player.func_233580_cy_(), ZombieSpecialHandler.getLastKnownPlayerPosition(player.func_110124_au()));
        // The late zombie is about 173 blocks from the scout and joins after the first report.
        ZombieEntity late = zombie(world, null, -150.5, 0.5);
        // Ticks 2 to 41 bring no new report, so the late zombie stays idle; only the 42nd tick
        // reaches it.
        tick(world, 40);
        assertNull(late.target);
        tick(world, 1);
        assertSame(player, late.target);
    }
    
    @Test
    void healerHealsFirstDamagedZombieThenRests() {
        zombie(world, "IsHealer", 0.5, 0.5);
        // first was added to the world before second, and entity queries return entities in the
        // order added, so first is the one found.
        ZombieEntity first = zombie(world, null, 3.5, 0.5), second = zombie(world, null, 0.5, 3.5);
        first.health = second.health = 10;
        tick(world, 1);
        assertEquals(10, first.health); // no player within 128 blocks, so the zombies are left alone
        player(world, 60.5, 0.5);
        tick(world, 1);
        assertEquals(12, first.health);
        assertEquals(10, second.health);
        // For the next 100 ticks the healer heals nobody, although first is still below max
        // health.
        tick(world, 100);
        assertEquals(12, first.health);
        // 19.5 plus the 2 healed would be 21.5; func_70606_j stores any value it is given, so
        // reading 20 shows that the handler caps the heal at func_110138_aP.
        first.health = 19.5f;
        tick(world, 1);
        assertEquals(20, first.health); // clamped at max health
    }
    
    @Test
    void zombieHearsSprintingPlayerAndWalksToHim() {
        ZombieEntity zombie = zombie(world, null, 0.5, 0.5);
        // About 30.07 blocks away (30 along x, 2 along z), just inside the default 32-block range.
        PlayerEntity player = player(world, 30.5, 2.5);
        player.sprinting = true;
        tick(world, 1);
        assertSame(player, zombie.target);
        assertEquals(player.func_233580_cy_(), lastKnown(zombie));
        // The walk target is the player's floored block position: 30.5 becomes 30 and 2.5 becomes
        // 2.
        assertArrayEquals(new double[] {30, 64, 2}, zombie.navigator.point);
        assertEquals(1.2, zombie.navigator.speed);
    }
    
    @Test
    void fakeSoundPlaysBehindTargetedPlayerOncePerCooldown() {
        // Each yaw gets a fresh World and player, so each run's sounds list starts empty.
        for (float yaw : new float[] {0, 90}) {
            World w = new World();
            PlayerEntity player = player(w, 0.5, 0.5);
            player.field_70177_z = yaw;
            zombie(w, null, 100.5, 0.5).func_70624_b(player);
            tick(w, 3000); // at 2% a tick the first sound comes long before the end
            // Exactly one sound over 3000 ticks means no second one comes in the rest of the run.
            assertEquals(1, w.sounds.size());
            Object[] sound = w.sounds.get(0);
            assertSame(SoundEvents.field_187899_gZ, sound[2]);
            assertSame(SoundCategory.HOSTILE, sound[3]);
            BlockPos pos = (BlockPos) sound[1];
            // Yaw 0 faces +Z and yaw 90 faces -X: behind is -Z and +X, 5 to 10 blocks plus jitter
            int behind = yaw == 0 ? -pos.func_177952_p() : pos.func_177958_n();
            // For example, 7 blocks behind at yaw 0 lands near (0, 64, -7), which gives behind 7
            // and aside 0. The 3 to 11 window leaves room for jitter and flooring.
            int aside = yaw == 0 ? pos.func_177958_n() : pos.func_177952_p();
            assertTrue(behind >= 3 && behind <= 11 && Math.abs(aside) <= 1 && Math.abs(pos.func_177956_o() - 64) <= 1, pos.toString());
        }
    }
    
    @Test
    void namedZombieShowsNameOnlyNearSurvivalPlayerWhenConfigAllows() {
        ZombieEntity named = zombie(world, null, 0.5, 0.5);
        named.customName = "Elite";
        PlayerEntity player = player(world, 10.5, 0.5);
        tick(world, 1);
        assertTrue(named.customNameVisible);
        // At 30 blocks the name is hidden again, so the check turns visibility off as well as on.
        player.x = 30.5;
        tick(world, 1);
        assertFalse(named.customNameVisible);
        player.x = 10.5;
        ModConfig.SHOW_ELITE_NAMES = false;
        // The flag is static and shared by every test in the run, so finally restores it even when
        // the assertion fails.
        try {
            tick(world, 1);
            assertFalse(named.customNameVisible);
        } finally {
            ModConfig.SHOW_ELITE_NAMES = true;
        }
    }
    
    @Test
    void explosiveDeathExplodesAndScoutDeathDropsItsReports() {
        ZombieEntity explosive = zombie(world, "IsExplosive", 1.5, 2.5), scout = zombie(world, "IsScout", 20.5, 0.5);
        PlayerEntity player = player(world, 0.5, 0.5);
        // One tick lets the scout, 20 blocks off, record the player's position.
        tick(world, 1);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(explosive));
        assertEquals(1, world.explosions.size());
        // The blast is centred on the zombie's exact coordinates, with size 2.5 and Mode.NONE, the
        // mode that breaks no blocks.
        assertArrayEquals(new Object[] {explosive, 1.5, 64.0, 2.5, 2.5f, Explosion.Mode.NONE}, world.explosions.get(0));
        assertNotNull(ZombieSpecialHandler.getLastKnownPlayerPosition(player.func_110124_au()));
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(scout));
        // The scout's death removes the position it had recorded for this player.
        assertNull(ZombieSpecialHandler.getLastKnownPlayerPosition(player.func_110124_au()));
        // A scout that is not tagged IsExplosive adds no explosion when it dies.
        assertEquals(1, world.explosions.size());
    }
    
    @Test
    void startPhaseTicksDoNothing() {
        zombie(world, "IsScout", 20.5, 0.5);
        ZombieEntity idle = zombie(world, null, 5.5, 0.5);
        PlayerEntity player = player(world, 0.5, 0.5);
        player.sprinting = true;
        // Only a START tick is posted here. On an END tick, both the sprinting player 5 blocks
        // away and the scout 20 blocks off would have set the idle zombie's target.
        MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, world));
        assertNull(idle.target);
        assertNull(ZombieSpecialHandler.getLastKnownPlayerPosition(player.func_110124_au()));
    }
    
    @Test
    void creativeAndSpectatorPlayersAreIgnored() {
        ZombieEntity scout = zombie(world, "IsScout", 20.5, 0.5), named = zombie(world, null, 5.5, 0.5);
        named.customName = "Elite";
        PlayerEntity creative = player(world, 0.5, 0.5), spectator = player(world, 0.5, 5.5);
        // Each player carries one of the two flags, so both exclusions are checked together.
        creative.creative = spectator.spectator = true;
        creative.sprinting = spectator.sprinting = true;
        tick(world, 1);
        assertNull(scout.target);
        assertNull(named.target);
        assertFalse(named.customNameVisible);
        assertNull(ZombieSpecialHandler.getLastKnownPlayerPosition(creative.func_110124_au()));
        assertNull(ZombieSpecialHandler.getLastKnownPlayerPosition(spectator.func_110124_au()));
    }
    
    @Test
    void zombieWithTargetKeepsItOnScoutAlertAndSound() {
        // other stands in a separate World, so busy's target set below is its only link to other.
        PlayerEntity player = player(world, 0.5, 0.5), other = player(new World(), 0.5, 0.5);
        player.sprinting = true;
        zombie(world, "IsScout", 20.5, 0.5);
        ZombieEntity busy = zombie(world, null, 5.5, 0.5);
        busy.func_70624_b(other);
        tick(world, 1);
        // Neither the scout report nor the sprinting player 5 blocks away replaces a target that
        // is already set.
        assertSame(other, busy.target);
    }
    
    @Test
    void scoutsAreNotAlertedAndHideTheirNames() {
        PlayerEntity player = player(world, 0.5, 0.5);
        ZombieEntity scout = zombie(world, "IsScout", 21.5, 0.5), named = zombie(world, "IsScout", -20.5, 0.5);
        named.customName = "Sneaky";
        tick(world, 1);
        assertNull(scout.target);
        assertNull(named.target);
        // At 10 blocks a plain named zombie showed its name in the name test, but this scout keeps
        // its name hidden.
        player.x = -10.5;
        tick(world, 1);
        assertFalse(named.customNameVisible);
    }
    
    @Test
    void scoutFleesNearPlayerAndFollowsFarOne() {
        World far = new World();
        PlayerEntity near = player(world, 0.5, 0.5), distant = player(far, 0.5, 0.5);
        near.y = 66;
        // The fleeing scout is 3, -2 and 4 blocks from near (about 5.4 in all). The following
        // scout is 30 blocks from distant, in another world, so each tick below moves only its own
        // scout.
        ZombieEntity fleeing = zombie(world, "IsScout", 3.5, 4.5), following = zombie(far, "IsScout", 30.5, 0.5);
        fleeing.func_70624_b(near); // a scout with a target does not hear, so nothing else moves it
        tick(world, 1);
        tick(far, 1);
        // The point is the scout moved +3 in x and +4 in z, straight away from the player, and
        // keeps the scout's own height of 64 even though the player stands at 66.
        assertArrayEquals(new double[] {6.5, 64, 8.5}, fleeing.navigator.point, 1e-9);
        assertEquals(1.5, fleeing.navigator.speed);
        assertSame(distant, following.navigator.entity);
        assertEquals(1.2, following.navigator.speed);
    }
    
    @Test
    void eachHearingCueIsNoticedButAStillFarPlayerIsNot() {
        // Each cue is set alone on an otherwise still, grounded player: using an item,
        // field_82175_bq set, being airborne while rising at 0.2, and moving 0.06 along x.
        List<Consumer<PlayerEntity>> cues = Arrays.asList(p -> p.usingItem = true, p -> p.field_82175_bq = true,
            p -> { p.onGround = false; p.motion = new Vector3d(0, 0.2, 0); }, p -> p.motion = new Vector3d(0.06, 0, 0));
        for (Consumer<PlayerEntity> cue : cues) {
            assertNotNull(listener(cue, 1).target);
        }
        // A player who does none of these is not heard in 200 ticks, even at 25 blocks, which is
        // inside the 32-block default range.
        assertNull(listener(p -> { }, 200).target);
    }
    
    /** A zombie 25 blocks from a still player that the cue sets up, after that many ticks. */
    private static ZombieEntity listener(Consumer<PlayerEntity> cue, int ticks) {
        // Each cue gets a fresh World, so no earlier cue's player or target carries over.
        World w = new World();
        ZombieEntity zombie = zombie(w, null, 0.5, 0.5);
        cue.accept(player(w, 25.5, 0.5));
        tick(w, ticks);
        return zombie;
    }
    
    private static ZombieEntity zombie(World w, String role, double x, double z) {
        ZombieEntity zombie = new ZombieEntity(w, x, 64, z);
        // A role is the int 1 stored under its key; a null role gives a plain zombie.
        if (role != null) zombie.getPersistentData().func_74768_a(role, 1);
        return zombie;
    }
    
    private static PlayerEntity player(World w, double x, double z) {
        return new PlayerEntity(w, "Steve", x, 64, z);
    }
    
    private static void tick(World w, int times) {
        for (int i = 0; i < times; i++) {
            // Only END-phase ticks are posted, since startPhaseTicksDoNothing shows that START
            // ticks change nothing.
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, w));
        }
    }
    
    private static BlockPos lastKnown(ZombieEntity zombie) {
        // A tag that was never written reads as 0, so an unalerted zombie yields (0, 0, 0), not
        // null.
        return new BlockPos(zombie.getPersistentData().func_74762_e("LastKnownX"),
            zombie.getPersistentData().func_74762_e("LastKnownY"), zombie.getPersistentData().func_74762_e("LastKnownZ"));
    }
}
