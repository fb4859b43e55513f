// Stand-in for CraftBukkit's CraftEntity (v1_16_R3; only what AuraAPI calls).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.UUID;

import net.minecraft.server.v1_16_R3.Entity;
import net.minecraft.server.v1_16_R3.EntityItem;
import net.minecraft.server.v1_16_R3.EntityLiving;
import net.minecraft.server.v1_16_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.entity.EntityType;

/** The Bukkit view of a server entity; every value lives in the handle. */
public class CraftEntity implements org.bukkit.entity.Entity {
    protected final Entity entity;

    public CraftEntity(Entity entity) {
        this.entity = entity;
    }

    /** The Bukkit entity class for the handle's type. */
    public static CraftEntity getEntity(Entity entity) {
        switch (entity.getType()) {
        case DROPPED_ITEM: return new CraftItem((EntityItem) entity);
        case PLAYER: return new CraftPlayer((EntityPlayer) entity);
        case BOAT: return new CraftBoat(entity);
        case MINECART: return new CraftMinecart(entity);
        case MINECART_CHEST: return new CraftMinecartChest(entity);
        case MINECART_FURNACE: return new CraftMinecartFurnace(entity);
        case MINECART_HOPPER: return new CraftMinecartHopper(entity);
        case MINECART_TNT: return new CraftMinecartTNT(entity);
        case ENDER_CRYSTAL: return new CraftEnderCrystal(entity);
        case BEE: return new CraftBee((EntityLiving) entity);
        case CAT: return new CraftCat((EntityLiving) entity);
        case CREEPER: return new CraftCreeper((EntityLiving) entity);
        case FOX: return new CraftFox((EntityLiving) entity);
        case HORSE: return new CraftHorse((EntityLiving) entity);
        case LLAMA: return new CraftLlama((EntityLiving) entity);
        case MOOSHROOM: return new CraftMushroomCow((EntityLiving) entity);
        case OCELOT: return new CraftOcelot((EntityLiving) entity);
        case PANDA: return new CraftPanda((EntityLiving) entity);
        case PARROT: return new CraftParrot((EntityLiving) entity);
        case PIG: return new CraftPig((EntityLiving) entity);
        case RABBIT: return new CraftRabbit((EntityLiving) entity);
        case SHEEP: return new CraftSheep((EntityLiving) entity);
        case STRIDER: return new CraftStrider((EntityLiving) entity);
        case TRADER_LLAMA: return new CraftTraderLlama((EntityLiving) entity);
        case VILLAGER: return new CraftVillager((EntityLiving) entity);
        case WITHER: return new CraftWither((EntityLiving) entity);
        case WOLF: return new CraftWolf((EntityLiving) entity);
        case ZOMBIE: return new CraftZombie((EntityLiving) entity);
        default: throw new IllegalArgumentException("No Bukkit entity for " + entity.getType());
        }
    }

    public Entity getHandle() {
        return entity;
    }

    /** A variant kept in the handle's state as the enum's index (0, the first constant, when unset). */
    protected <E extends Enum<E>> E getVariant(String key, E[] values) {
        return values[entity.getData().getInt(key)];
    }

    @Override
    public EntityType getType() {
        return entity.getType();
    }

    @Override
    public UUID getUniqueId() {
        return entity.getUniqueID();
    }

    @Override
    public World getWorld() {
        return entity.getWorld().getWorld();
    }

    @Override
    public Location getLocation() {
        return new Location(getWorld(), entity.locX(), entity.locY(), entity.locZ(), entity.getYaw(), entity.getPitch());
    }

    @Override
    public boolean teleport(Location location) {
        entity.setLocation(((CraftWorld) location.getWorld()).getHandle(), location.getX(), location.getY(), location.getZ(),
                location.getYaw(), location.getPitch());
        // This stub always reports success; CraftBukkit returns false for a dead entity or one
        // that carries passengers.
        return true;
    }

    @Override
    public void remove() {
        entity.die();
    }

    @Override
    public String getCustomName() {
        return entity.getCustomName();
    }

    @Override
    public boolean isInvulnerable() {
        return entity.isInvulnerable();
    }
}
