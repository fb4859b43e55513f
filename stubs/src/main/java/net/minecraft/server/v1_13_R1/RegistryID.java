// Declaration-only stand-in for Minecraft's registry id map (v1_13_R1): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_13_R1;

public class RegistryID<T> {
}
