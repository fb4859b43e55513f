// Stand-in for Minecraft's enchantment item categories (v1_16_R3; only what AuraAPI calls).
package net.minecraft.server.v1_16_R3;

public enum EnchantmentSlotType {
    BREAKABLE
}
