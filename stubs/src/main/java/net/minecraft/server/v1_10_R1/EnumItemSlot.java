// Declaration-only stand-in for Minecraft's equipment slots (v1_10_R1): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_10_R1;

public enum EnumItemSlot {
}
