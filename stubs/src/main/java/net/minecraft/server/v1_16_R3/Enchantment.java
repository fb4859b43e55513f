// Stand-in for Minecraft's Enchantment (v1_16_R3; only what AuraAPI calls).
package net.minecraft.server.v1_16_R3;

public abstract class Enchantment {

    public enum Rarity {
        COMMON
    }

    protected Enchantment(Rarity rarity, EnchantmentSlotType type, EnumItemSlot[] slots) {
    }

    public abstract boolean canEnchant(ItemStack itemstack);
}
