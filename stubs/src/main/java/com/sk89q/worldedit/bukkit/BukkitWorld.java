// Stand-in for WorldEdit's view of a Bukkit world (only what AuraAPI and the stand-in paste reach).
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.math.BlockVector3;

import org.bukkit.Material;

public class BukkitWorld implements com.sk89q.worldedit.world.World {
    private final org.bukkit.World world;

    public BukkitWorld(org.bukkit.World world) {
        this.world = world;
    }

    @Override
    public void setBlock(BlockVector3 position, Material type) {
        world.getBlockAt(position.x(), position.y(), position.z()).setType(type);
    }
}
