// Stand-in for Minecraft's NBT list tag (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** AuraAPI edits "list" and "type" by reflection, so "list" holds a plain, mutable ArrayList. */
public class NBTTagList extends NBTBase {
    private final List<NBTBase> list = new ArrayList<>();
    /** Element type id; 0 while no element type is fixed. */
    private byte type = 0;

    public NBTTagList() {
    }

    public boolean add(NBTBase tag) {
        type = tag.getTypeId();
        return list.add(tag);
    }

    public NBTBase get(int index) {
        return list.get(index);
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public byte getTypeId() {
        return 9;
    }

    @Override
    Object contents() {
        return list;
    }

    @Override
    Object value() {
        return this;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : type);
        out.writeInt(list.size());
        for (NBTBase tag : list) {
            tag.write(out);
        }
    }
}
