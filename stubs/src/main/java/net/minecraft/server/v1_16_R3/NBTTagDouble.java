// Stand-in for Minecraft's NBT double tag (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagDouble extends NBTBase {
    private final double data;

    public NBTTagDouble(double data) {
        this.data = data;
    }

    @Override
    public byte getTypeId() {
        return 6;
    }

    @Override
    Object value() {
        return data;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeDouble(data);
    }
}
