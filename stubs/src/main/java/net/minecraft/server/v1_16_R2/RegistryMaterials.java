// Declaration-only stand-in for Minecraft's writable registry (v1_16_R2): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_16_R2;

import com.mojang.serialization.Lifecycle;

public class RegistryMaterials<T> extends IRegistry<T> {

    public void a(int id, ResourceKey key, T value, Lifecycle lifecycle) {
        throw new UnsupportedOperationException();
    }
}
