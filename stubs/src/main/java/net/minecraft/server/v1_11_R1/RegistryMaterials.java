// Declaration-only stand-in for Minecraft's writable registry (v1_11_R1): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_11_R1;

public class RegistryMaterials<T> {

    public void a(int id, MinecraftKey key, T value) {
        throw new UnsupportedOperationException();
    }
}
