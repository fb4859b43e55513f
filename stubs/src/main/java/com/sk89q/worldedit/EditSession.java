// Stand-in for WorldEdit's edit session: the changes of a paste go through it into its world.
package com.sk89q.worldedit;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.World;

import org.bukkit.Material;

public class EditSession {
    private final World world;

    public EditSession(World world) {
        this.world = world;
    }

    public void setBlock(BlockVector3 position, Material type) {
        world.setBlock(position, type);
    }
}
