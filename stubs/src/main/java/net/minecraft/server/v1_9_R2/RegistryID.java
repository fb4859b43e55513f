// Declaration-only stand-in for Minecraft's registry id map (v1_9_R2): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_9_R2;

public class RegistryID<T> {
}
