// Stand-in for Minecraft's server player entity (v1_16_R3; only what AuraAPI and CraftBukkit reach).
package net.minecraft.server.v1_16_R3;

import com.mojang.authlib.GameProfile;

import org.bukkit.entity.EntityType;

public class EntityPlayer extends EntityLiving {
    public PlayerConnection playerConnection;
    private final GameProfile profile;

    public EntityPlayer(WorldServer world, GameProfile profile) {
        super(EntityType.PLAYER, world);
        this.uniqueID = profile.getId();
        this.profile = profile;
        this.playerConnection = new PlayerConnection(profile.getName());
    }

    public GameProfile getProfile() {
        return profile;
    }
}
