// Stand-in for CraftBukkit's CraftItem, a dropped item (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityItem;

import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {

    public CraftItem(EntityItem entity) {
        super(entity);
    }

    @Override
    public EntityItem getHandle() {
        return (EntityItem) entity;
    }

    /**
     * This stub returns a detached copy, unlike CraftBukkit, which returns a mirror backed by the
     * entity's stack.
     */
    @Override
    public ItemStack getItemStack() {
        return CraftItemStack.asBukkitCopy(getHandle().getItemStack());
    }
}
