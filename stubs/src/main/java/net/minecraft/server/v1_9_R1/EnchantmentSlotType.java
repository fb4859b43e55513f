// Declaration-only stand-in for Minecraft's enchantment item categories (v1_9_R1): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_9_R1;

public enum EnchantmentSlotType {
    ALL
}
