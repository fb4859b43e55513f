// Stand-in for Minecraft's tile entity (v1_16_R3; only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

import java.util.Locale;

import org.bukkit.Material;

/** The block's extra state (a chest's contents, a sign's text, ...) is kept as the tags it was loaded with. */
public class TileEntity {
    private final String id;
    private final BlockPosition position;
    private NBTTagCompound data = new NBTTagCompound();

    public TileEntity(Material type, BlockPosition position) {
        this.id = "minecraft:" + type.name().toLowerCase(Locale.ROOT);
        this.position = position;
    }

    /** Writes "id", the position as ints "x", "y" and "z", and the state. */
    public NBTTagCompound save(NBTTagCompound tag) {
        tag.setString("id", id);
        tag.setInt("x", position.getX());
        tag.setInt("y", position.getY());
        tag.setInt("z", position.getZ());
        for (String key : data.getKeys()) {
            tag.set(key, data.get(key));
        }
        return tag;
    }

    /** Replaces the state with the tag's keys; "id" and the position stay this tile's own. */
    public void load(NBTTagCompound tag) {
        data = new NBTTagCompound();
        for (String key : tag.getKeys()) {
            if (!key.equals("id") && !key.equals("x") && !key.equals("y") && !key.equals("z")) {
                data.set(key, tag.get(key));
            }
        }
    }
}
