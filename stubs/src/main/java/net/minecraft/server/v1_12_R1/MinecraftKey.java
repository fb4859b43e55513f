// Declaration-only stand-in for Minecraft's namespaced key (v1_12_R1): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_12_R1;

public class MinecraftKey {

    public MinecraftKey(String id) {
    }
}
