// Declaration-only stand-in for Minecraft's item stack (v1_16_R1): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_16_R1;

public class ItemStack {
}
