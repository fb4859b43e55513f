// Declaration-only stand-in for Minecraft's namespaced key (v1_8_R3): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_8_R3;

public class MinecraftKey {

    public MinecraftKey(String id) {
    }
}
