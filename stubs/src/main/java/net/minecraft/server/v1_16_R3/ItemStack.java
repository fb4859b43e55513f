// Stand-in for Minecraft's server item stack (v1_16_R3; only what AuraAPI and CraftBukkit reach).
package net.minecraft.server.v1_16_R3;

import java.util.Locale;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    private final int count;
    private NBTTagCompound tag;

    public ItemStack(Material type, int count) {
        this.type = type;
        this.count = count;
    }

    /** Reads an item compound: "id" (e.g. "minecraft:stone"), "Count" and, if present, "tag". An unknown id gives AIR. */
    public ItemStack(NBTTagCompound compound) {
        Material material = Material.getMaterial(compound.getString("id").replaceFirst("^minecraft:", "").toUpperCase(Locale.ROOT));
        this.type = material == null ? Material.AIR : material;
        this.count = compound.getByte("Count");
        if (compound.hasKey("tag")) {
            this.tag = compound.getCompound("tag");
        }
    }

    public Material getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public boolean hasTag() {
        return tag != null;
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }

    /** Writes the item compound that the NBTTagCompound constructor reads. */
    public NBTTagCompound save(NBTTagCompound compound) {
        compound.setString("id", "minecraft:" + type.name().toLowerCase(Locale.ROOT));
        compound.setByte("Count", (byte) count);
        if (tag != null) {
            compound.set("tag", tag);
        }
        return compound;
    }
}
