// Declaration-only stand-in for Minecraft's Enchantment (v1_9_R1): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_9_R1;

public abstract class Enchantment {

    public static RegistryMaterials<Enchantment> enchantments;

    public enum Rarity {
        COMMON
    }

    protected Enchantment(Rarity rarity, EnchantmentSlotType type, EnumItemSlot[] slots) {
    }

    public abstract boolean canEnchant(ItemStack itemstack);
}
