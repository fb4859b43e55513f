package com.dalmerix.auraapi.builders;

import com.dalmerix.auraapi.nms.NBTTagCompound;
import com.dalmerix.auraapi.nms.TileEntity;

import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * A utility class that is designed to aid in creating and editing blocks.
 *
 */
public class TileBuilder {

    /**
     * Stays null when built from a Material, since that constructor ignores its argument.
     */
    private Block tile;

    /**
     * Makes a new Tile Builder for the given type; no block is set.
     */
    public TileBuilder(Material mat) {
    }

    public TileBuilder(Block tile) {
        this.tile = tile;
    }

    /**
     * Gets the block being edited.
     *
     * @return the Block being edited, or null if none was given
     */
    public Block getTile() {
        return tile;
    }

    /**
     * Get NBT of this tile.
     *
     * @return a new {@link NBTTagCompound} holding the NBT of the block's tile entity
     */
    public NBTTagCompound getTag() {
        NBTTagCompound tag = new NBTTagCompound();
        new TileEntity(tile).save(tag);
        return tag;
    }

    /**
     * Set NBT for this tile; the block keeps its own x, y and z.
     *
     * @param tag {@link NBTTagCompound}
     * @return this {@link TileBuilder} instance
     */
    public TileBuilder setTag(NBTTagCompound tag) {
        new TileEntity(tile).load(tag);
        return this;
    }
}
