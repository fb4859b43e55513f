// Declaration-only stand-in for Minecraft's registries (v1_14_R1): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_14_R1;

public abstract class IRegistry<T> {

    public static IRegistry<Enchantment> ENCHANTMENT;
}
