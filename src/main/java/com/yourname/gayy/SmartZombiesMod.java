package com.yourname.gayy;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod's start: Forge constructs it once and it joins the zombie handler to the game's events
 */
@Mod("smartzombies")
public class SmartZombiesMod {
    
    public static final Logger LOGGER = LogManager.getLogger();
    
    public SmartZombiesMod() {
        // An instance is registered, so the handler's non-static @SubscribeEvent methods receive
        // the bus events.
        MinecraftForge.EVENT_BUS.register(new ZombieSpecialHandler());
    }
}
