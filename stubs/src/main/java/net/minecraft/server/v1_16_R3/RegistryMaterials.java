// Stand-in for Minecraft's writable registry (v1_16_R3; only what AuraAPI calls).
package net.minecraft.server.v1_16_R3;

import com.mojang.serialization.Lifecycle;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.craftbukkit.libs.it.unimi.dsi.fastutil.objects.ObjectArrayList;
import org.bukkit.craftbukkit.libs.it.unimi.dsi.fastutil.objects.ObjectList;

public class RegistryMaterials<T> extends IRegistry<T> {

    /** Values by numeric id; a free id is a null slot. */
    private final ObjectList<T> bf = new ObjectArrayList<>();
    private final Map<T, MinecraftKey> keys = new HashMap<>();

    /** Registers the value at that id under the key's location. */
    public void a(int id, ResourceKey key, T value, Lifecycle lifecycle) {
        while (bf.size() <= id)
            bf.add(null);
        bf.set(id, value);
        keys.put(value, key.location);
    }

    @Override
    public MinecraftKey getKey(T value) {
        return keys.get(value);
    }
}
