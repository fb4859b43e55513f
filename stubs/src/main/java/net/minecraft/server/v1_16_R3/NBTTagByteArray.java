// Stand-in for Minecraft's NBT byte array tag (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByteArray extends NBTBase {
    private final byte[] data;

    public NBTTagByteArray(byte[] data) {
        this.data = data;
    }

    @Override
    public byte getTypeId() {
        return 7;
    }

    @Override
    Object value() {
        return data;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        out.write(data);
    }
}
