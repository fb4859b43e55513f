// Stand-in for Minecraft's server world (v1_16_R3; only what AuraAPI and CraftWorld reach).
package net.minecraft.server.v1_16_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;

/** Blocks (AIR where none was set), their tile entities and the entities added to the world. */
public class WorldServer {
    private final CraftWorld world;
    private final Map<BlockPosition, Material> blocks = new HashMap<>();
    private final Map<BlockPosition, TileEntity> tileEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public WorldServer(CraftWorld world) {
        this.world = world;
    }

    public CraftWorld getWorld() {
        return world;
    }

    public Material getType(BlockPosition position) {
        return blocks.getOrDefault(position, Material.AIR);
    }

    /** A material with a tile entity gets a fresh one; any other type removes the old one. */
    public void setType(BlockPosition position, Material type) {
        if (type == Material.AIR) {
            blocks.remove(position);
        } else {
            blocks.put(position, type);
        }
        if (type.hasTileEntity()) {
            tileEntities.put(position, new TileEntity(type, position));
        } else {
            tileEntities.remove(position);
        }
    }

    /** The block's tile entity, or null when it has none. */
    public TileEntity getTileEntity(BlockPosition position) {
        return tileEntities.get(position);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public void addEntity(Entity entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }
}
