// Declaration-only stand-in for Minecraft's Enchantment (v1_8_R2): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_8_R2;

public abstract class Enchantment {

    protected Enchantment(int id, MinecraftKey key, int weight, EnchantmentSlotType type) {
    }

    public abstract boolean canEnchant(ItemStack itemstack);
}
