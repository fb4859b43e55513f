// Declaration-only stand-in for Minecraft's item stack (v1_9_R2): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_9_R2;

public class ItemStack {
}
