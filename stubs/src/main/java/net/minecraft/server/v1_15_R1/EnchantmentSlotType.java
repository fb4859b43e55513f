// Declaration-only stand-in for Minecraft's enchantment item categories (v1_15_R1): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_15_R1;

public enum EnchantmentSlotType {
    ALL
}
