// Stand-in for WorldEdit's schematic reader (only what AuraAPI reaches).
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.IOException;
import java.io.InputStream;

import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.math.BlockVector3;

import net.minecraft.server.v1_16_R3.NBTCompressedStreamTools;
import net.minecraft.server.v1_16_R3.NBTTagCompound;
import net.minecraft.server.v1_16_R3.NBTTagInt;
import net.minecraft.server.v1_16_R3.NBTTagList;

import org.bukkit.Material;

/**
 * Reads a gzip NBT schematic whose "Blocks" list holds compounds with "Pos" (three ints from the
 * clipboard's origin) and "Material" (a Material's name).
 */
public class ClipboardReader {
    private final InputStream stream;

    public ClipboardReader(InputStream stream) {
        this.stream = stream;
    }

    public Clipboard read() throws IOException {
        Clipboard clipboard = new Clipboard();
        NBTTagList blocks = (NBTTagList) NBTCompressedStreamTools.a(stream).get("Blocks");
        for (int i = 0; i < blocks.size(); i++) {
            NBTTagCompound block = (NBTTagCompound) blocks.get(i);
            NBTTagList pos = (NBTTagList) block.get("Pos");
            clipboard.getBlocks().put(BlockVector3.at(((NBTTagInt) pos.get(0)).asInt(), ((NBTTagInt) pos.get(1)).asInt(),
                    ((NBTTagInt) pos.get(2)).asInt()), Material.getMaterial(block.getString("Material")));
        }
        return clipboard;
    }

    public void close() throws IOException {
        stream.close();
    }
}
