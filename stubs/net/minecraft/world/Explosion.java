// Stands in for Minecraft's net.minecraft.world.Explosion.
package net.minecraft.world;

public class Explosion {
    public enum Mode { NONE, BREAK, DESTROY }
}
