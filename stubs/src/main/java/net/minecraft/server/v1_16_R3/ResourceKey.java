// Stand-in for Minecraft's registry entry key (v1_16_R3; only what AuraAPI calls).
package net.minecraft.server.v1_16_R3;

/** An entry's location within the registry that the registry key names. */
public class ResourceKey {

    final MinecraftKey registry;
    final MinecraftKey location;

    ResourceKey(MinecraftKey registry, MinecraftKey location) {
        this.registry = registry;
        this.location = location;
    }

    public static ResourceKey a(ResourceKey registryKey, MinecraftKey location) {
        return new ResourceKey(registryKey.location, location);
    }
}
