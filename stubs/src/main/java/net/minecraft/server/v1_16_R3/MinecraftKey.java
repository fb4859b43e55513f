// Stand-in for Minecraft's namespaced key (v1_16_R3; only what AuraAPI calls).
package net.minecraft.server.v1_16_R3;

public class MinecraftKey {

    private final String namespace;
    private final String key;

    /** "namespace:key", or just "key" in the "minecraft" namespace. */
    public MinecraftKey(String id) {
        int colon = id.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        this.key = id.substring(colon + 1);
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
