// Stand-in for Minecraft's equipment slots (v1_16_R3; only what AuraAPI calls).
package net.minecraft.server.v1_16_R3;

public enum EnumItemSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
