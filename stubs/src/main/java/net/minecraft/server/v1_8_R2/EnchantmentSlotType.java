// Declaration-only stand-in for Minecraft's enchantment item categories (v1_8_R2): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_8_R2;

public enum EnchantmentSlotType {
    ALL
}
