// Stand-in for Minecraft's dropped item entity (v1_16_R3; only what AuraAPI and CraftBukkit reach).
package net.minecraft.server.v1_16_R3;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.ItemDespawnEvent;

public class EntityItem extends Entity {
    private ItemStack item;

    public EntityItem(WorldServer world, ItemStack item) {
        super(EntityType.DROPPED_ITEM, world);
        this.item = item;
    }

    public ItemStack getItemStack() {
        return item;
    }

    /** Fires ItemDespawnEvent; unless a listener cancels it, the item leaves its world. */
    public void despawn() {
        Item bukkit = (Item) getBukkitEntity();
        ItemDespawnEvent event = new ItemDespawnEvent(bukkit, bukkit.getLocation());
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            die();
        }
    }

    @Override
    protected void saveData(NBTTagCompound tag) {
        tag.set("Item", item.save(new NBTTagCompound()));
    }

    @Override
    protected void loadData(NBTTagCompound tag) {
        if (tag.hasKey("Item")) {
            item = new ItemStack(tag.getCompound("Item"));
        }
    }

    @Override
    protected boolean isOwnKey(String key) {
        return key.equals("Item") || super.isOwnKey(key);
    }
}
