// Stand-in for CraftBukkit's CraftMetaSkull (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import net.minecraft.server.v1_16_R3.NBTTagCompound;
import net.minecraft.server.v1_16_R3.NBTTagList;

import org.bukkit.inventory.meta.SkullMeta;

/** The owner's profile is kept in the tag as "SkullOwner": "Id" (int[4]), "Name", and the "textures" values. */
public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
    private GameProfile profile;

    CraftMetaSkull(NBTTagCompound tag) {
        super(tag);
        if (tag == null || !tag.hasKey("SkullOwner")) {
            return;
        }
        NBTTagCompound owner = tag.getCompound("SkullOwner");
        int[] id = owner.getIntArray("Id");
        profile = new GameProfile(id.length == 4 ? new UUID((long) id[0] << 32 | id[1] & 0xFFFFFFFFL, (long) id[2] << 32 | id[3] & 0xFFFFFFFFL) : null,
                owner.hasKey("Name") ? owner.getString("Name") : null);
        if (owner.getCompound("Properties").get("textures") instanceof NBTTagList) {
            NBTTagList textures = (NBTTagList) owner.getCompound("Properties").get("textures");
            for (int i = 0; i < textures.size(); i++) {
                // Only each texture's "Value" is read and written back. A "Signature", which the
                // server's profile serializer keeps, is dropped here.
                profile.getProperties().put("textures", new Property("textures", ((NBTTagCompound) textures.get(i)).getString("Value")));
            }
        }
    }

    @Override
    void applyToItem(NBTTagCompound tag) {
        super.applyToItem(tag);
        if (profile == null) {
            return;
        }
        NBTTagCompound owner = new NBTTagCompound();
        if (profile.getId() != null) {
            long most = profile.getId().getMostSignificantBits();
            long least = profile.getId().getLeastSignificantBits();
            owner.setIntArray("Id", new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
        }
        if (profile.getName() != null) {
            owner.setString("Name", profile.getName());
        }
        NBTTagList textures = new NBTTagList();
        for (Property property : profile.getProperties().get("textures")) {
            NBTTagCompound texture = new NBTTagCompound();
            texture.setString("Value", property.getValue());
            textures.add(texture);
        }
        if (!textures.isEmpty()) {
            NBTTagCompound properties = new NBTTagCompound();
            properties.set("textures", textures);
            owner.set("Properties", properties);
        }
        tag.set("SkullOwner", owner);
    }

    @Override
    boolean isOwnKey(String key) {
        return key.equals("SkullOwner") || super.isOwnKey(key);
    }

    @Override
    public String getOwner() {
        return profile == null ? null : profile.getName();
    }

    @Override
    public boolean setOwner(String owner) {
        // This stub accepts a name of any length and always returns true. CraftBukkit returns
        // false for a name longer than 16 characters.
        profile = owner == null ? null : new GameProfile(null, owner);
        return true;
    }

    @Override
    public CraftMetaSkull clone() {
        return (CraftMetaSkull) super.clone();
    }
}
