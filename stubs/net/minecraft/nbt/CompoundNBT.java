// Stands in for Minecraft's net.minecraft.nbt.CompoundNBT, holding numeric tags only.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundNBT {
    private final Map<String, Number> tags = new HashMap<>();

    public boolean func_74767_n(String key) { return tags.getOrDefault(key, 0).byteValue() != 0; }
    public int func_74762_e(String key) { return tags.getOrDefault(key, 0).intValue(); }
    public void func_74768_a(String key, int value) { tags.put(key, value); }
    public void func_74772_a(String key, long value) { tags.put(key, value); }
}
