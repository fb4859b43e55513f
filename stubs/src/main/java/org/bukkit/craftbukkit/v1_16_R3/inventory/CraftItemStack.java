// Stand-in for CraftBukkit's CraftItemStack conversions (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import net.minecraft.server.v1_16_R3.NBTTagCompound;

import org.bukkit.inventory.ItemStack;

/** The durability travels as the tag's "Damage"; the meta and every other tag key travel both ways. */
public final class CraftItemStack {

    private CraftItemStack() {
    }

    public static net.minecraft.server.v1_16_R3.ItemStack asNMSCopy(ItemStack original) {
        net.minecraft.server.v1_16_R3.ItemStack stack = new net.minecraft.server.v1_16_R3.ItemStack(original.getType(), original.getAmount());
        NBTTagCompound tag = new NBTTagCompound();
        ((CraftMetaItem) original.getItemMeta()).applyToItem(tag);
        if (original.getDurability() != 0) {
            tag.setInt("Damage", original.getDurability());
        }
        if (!tag.isEmpty()) {
            stack.setTag(tag);
        }
        return stack;
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_16_R3.ItemStack original) {
        NBTTagCompound tag = original.getTag();
        ItemStack stack = new ItemStack(original.getType(), original.getCount(), tag == null ? 0 : (short) tag.getInt("Damage"));
        if (tag != null) {
            stack.setItemMeta(CraftMetaItem.create(original.getType(), tag));
        }
        return stack;
    }
}
