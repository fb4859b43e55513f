// Declaration-only stand-in for Minecraft's registry entry key (v1_16_R2): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_16_R2;

public class ResourceKey {

    public static ResourceKey a(ResourceKey registryKey, MinecraftKey location) {
        throw new UnsupportedOperationException();
    }
}
