// Stand-in for CraftBukkit's CraftWorld (v1_16_R3; only what AuraAPI and the stand-in server call).
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_16_R3.BlockPosition;
import net.minecraft.server.v1_16_R3.Entity;
import net.minecraft.server.v1_16_R3.EntityItem;
import net.minecraft.server.v1_16_R3.EntityLiving;
import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_16_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
    private final String name;
    private final UUID uid = UUID.randomUUID();
    private final WorldServer world = new WorldServer(this);

    public CraftWorld(String name) {
        this.name = name;
    }

    public WorldServer getHandle() {
        return world;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUID() {
        return uid;
    }

    @Override
    public Location getSpawnLocation() {
        // The spawn is fixed at 0, 64, 0 in this stub; CraftBukkit gives the world's stored spawn
        // point.
        return new Location(this, 0, 64, 0);
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new CraftBlock(this, x, y, z);
    }

    public Material getType(int x, int y, int z) {
        return world.getType(new BlockPosition(x, y, z));
    }

    public void setType(int x, int y, int z, Material type) {
        world.setType(new BlockPosition(x, y, z), type);
    }

    @Override
    public List<org.bukkit.entity.Entity> getEntities() {
        List<org.bukkit.entity.Entity> entities = new ArrayList<>();
        for (Entity entity : world.getEntities()) {
            entities.add(entity.getBukkitEntity());
        }
        return entities;
    }

    @Override
    public List<org.bukkit.entity.Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<org.bukkit.entity.Entity> entities = new ArrayList<>();
        for (Entity entity : world.getEntities()) {
            // Only each entity's position is tested against the distance on each axis; CraftBukkit
            // tests the entity's bounding box against the box around the location.
            if (Math.abs(entity.locX() - location.getX()) <= x && Math.abs(entity.locY() - location.getY()) <= y
                    && Math.abs(entity.locZ() - location.getZ()) <= z) {
                entities.add(entity.getBukkitEntity());
            }
        }
        return entities;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        EntityItem entity = new EntityItem(world, CraftItemStack.asNMSCopy(item));
        entity.setLocation(world, location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        world.addEntity(entity);
        return (Item) entity.getBukkitEntity();
    }

    /** A new entity of the type whose entity class is given, at the location but not yet in the world. */
    public Entity createEntity(Location location, Class<? extends org.bukkit.entity.Entity> clazz) {
        for (EntityType type : EntityType.values()) {
            if (type.getEntityClass() == clazz && type.isSpawnable()) {
                Entity entity = type.isAlive() ? new EntityLiving(type, world) : new Entity(type, world);
                entity.setLocation(world, location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
                return entity;
            }
        }
        throw new IllegalArgumentException("Cannot create an entity of " + clazz);
    }

    /** Puts the entity into this world. */
    public org.bukkit.entity.Entity addEntity(Entity entity, CreatureSpawnEvent.SpawnReason reason) {
        // The reason is ignored and no spawn event is fired here, unlike CraftBukkit.
        world.addEntity(entity);
        return entity.getBukkitEntity();
    }
}
