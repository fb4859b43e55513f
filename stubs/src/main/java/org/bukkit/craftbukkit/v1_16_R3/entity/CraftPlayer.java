// Stand-in for CraftBukkit's CraftPlayer (v1_16_R3): a player who joined the stand-in server.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import com.mojang.authlib.GameProfile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public class CraftPlayer extends CraftLivingEntity implements Player {
    private final Map<String, Boolean> permissions = new ConcurrentHashMap<>();
    private boolean op;
    private boolean online;

    public CraftPlayer(EntityPlayer entity) {
        super(entity);
    }

    @Override
    public EntityPlayer getHandle() {
        return (EntityPlayer) entity;
    }

    public GameProfile getProfile() {
        return getHandle().getProfile();
    }

    @Override
    public String getName() {
        return getProfile().getName();
    }

    /** What the player receives prints as one line. */
    @Override
    public void sendMessage(String message) {
        System.out.println("[" + getName() + "] " + message);
    }

    @Override
    public Server getServer() {
        return Bukkit.getServer();
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** An explicit permission of this player (null removes it); it wins over the defaults. */
    public void setPermission(String name, Boolean value) {
        if (value == null)
            permissions.remove(name);
        else
            permissions.put(name, value);
    }

    /** An explicit permission, else the registered permission's default, else operators only. */
    @Override
    public boolean hasPermission(String name) {
        if (permissions.containsKey(name))
            return permissions.get(name);
        Permission permission = Bukkit.getPluginManager().getPermission(name);
        return permission == null ? op : permission.getDefault().getValue(op);
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public Player getPlayer() {
        return online ? this : null;
    }
}
