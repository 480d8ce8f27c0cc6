package com.yourname.gayy;

/**
 * Settings read by ZombieSpecialHandler
 */
public class ModConfig {
    
    /** How far, in blocks, a zombie hears a noisy player */
    public static double SOUND_DETECTION_RANGE = 32.0;
    
    /** Whether a custom-named zombie shows its name while a player is near */
    public static boolean SHOW_ELITE_NAMES = true;
}
