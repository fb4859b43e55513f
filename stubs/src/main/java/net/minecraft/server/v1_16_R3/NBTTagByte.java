// Stand-in for Minecraft's NBT byte tag (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTBase {
    private final byte data;

    public NBTTagByte(byte data) {
        this.data = data;
    }

    @Override
    public byte getTypeId() {
        return 1;
    }

    @Override
    Object value() {
        return data;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(data);
    }
}
