// Stand-in for Minecraft's gzip NBT reader/writer (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Gzip-compressed NBT whose root is a named compound (the name is read and dropped; written as ""). */
public class NBTCompressedStreamTools {

    /** Reads the root compound; the stream is left open for the caller. */
    public static NBTTagCompound a(InputStream stream) throws IOException {
        // Minecraft's reader closes this stream once the root is read; this stub never closes it.
        DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(stream)));
        if (in.readByte() != 10) {
            throw new IOException("The root tag is not a compound");
        }
        in.readUTF();
        return (NBTTagCompound) read((byte) 10, in);
    }

    /** Writes the compound as the root and closes the stream. */
    public static void a(NBTTagCompound tag, OutputStream stream) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(stream)))) {
            out.writeByte(10);
            out.writeUTF("");
            tag.write(out);
        }
    }

    /**
     * Minecraft's reader fails past a nesting depth of 512; this one reads any depth.
     */
    private static NBTBase read(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1: return new NBTTagByte(in.readByte());
            case 2: return new NBTTagShort(in.readShort());
            case 3: return new NBTTagInt(in.readInt());
            case 4: return new NBTTagLong(in.readLong());
            case 5: return new NBTTagFloat(in.readFloat());
            case 6: return new NBTTagDouble(in.readDouble());
            case 7: {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                return new NBTTagByteArray(bytes);
            }
            case 8: return new NBTTagString(in.readUTF());
            case 9: {
                NBTTagList list = new NBTTagList();
                byte elementType = in.readByte();
                for (int i = in.readInt(); i > 0; i--) {
                    list.add(read(elementType, in));
                }
                return list;
            }
            case 10: {
                NBTTagCompound compound = new NBTTagCompound();
                for (byte entryType = in.readByte(); entryType != 0; entryType = in.readByte()) {
                    compound.set(in.readUTF(), read(entryType, in));
                }
                return compound;
            }
            case 11: {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = in.readInt();
                }
                return new NBTTagIntArray(ints);
            }
            // Type 12, a long array, also ends up here and throws, though Minecraft reads it.
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
