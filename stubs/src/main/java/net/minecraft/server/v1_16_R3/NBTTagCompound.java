// Stand-in for Minecraft's NBT compound tag (only what AuraAPI reaches).
package net.minecraft.server.v1_16_R3;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Getters of a missing key (or of another type) give 0, false, "", an empty array or an empty compound. */
public class NBTTagCompound extends NBTBase {
    /**
     * A LinkedHashMap keeps insertion order, so getKeys and write follow it; Minecraft's compound
     * uses a HashMap, whose order is unspecified.
     */
    private final Map<String, NBTBase> map = new LinkedHashMap<>();

    public NBTTagCompound() {
    }

    @Override
    public byte getTypeId() {
        return 10;
    }

    public Set<String> getKeys() {
        return map.keySet();
    }

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public void remove(String key) {
        map.remove(key);
    }

    public NBTBase get(String key) {
        return map.get(key);
    }

    public NBTBase set(String key, NBTBase tag) {
        return map.put(key, tag);
    }

    private Object value(String key) {
        NBTBase tag = map.get(key);
        return tag == null ? null : tag.value();
    }

    private Number number(String key) {
        Object value = value(key);
        return value instanceof Number ? (Number) value : 0;
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public short getShort(String key) {
        return number(key).shortValue();
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public long getLong(String key) {
        return number(key).longValue();
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public byte[] getByteArray(String key) {
        Object value = value(key);
        return value instanceof byte[] ? (byte[]) value : new byte[0];
    }

    public int[] getIntArray(String key) {
        Object value = value(key);
        return value instanceof int[] ? (int[]) value : new int[0];
    }

    public String getString(String key) {
        Object value = value(key);
        return value instanceof String ? (String) value : "";
    }

    public NBTTagCompound getCompound(String key) {
        Object value = value(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    public void setBoolean(String key, boolean value) {
        setByte(key, (byte) (value ? 1 : 0));
    }

    public void setByte(String key, byte value) {
        map.put(key, new NBTTagByte(value));
    }

    public void setShort(String key, short value) {
        map.put(key, new NBTTagShort(value));
    }

    public void setInt(String key, int value) {
        map.put(key, new NBTTagInt(value));
    }

    public void setLong(String key, long value) {
        map.put(key, new NBTTagLong(value));
    }

    public void setFloat(String key, float value) {
        map.put(key, new NBTTagFloat(value));
    }

    public void setDouble(String key, double value) {
        map.put(key, new NBTTagDouble(value));
    }

    public void setByteArray(String key, byte[] value) {
        map.put(key, new NBTTagByteArray(value));
    }

    public void setIntArray(String key, int[] value) {
        map.put(key, new NBTTagIntArray(value));
    }

    public void setString(String key, String value) {
        map.put(key, new NBTTagString(value));
    }

    @Override
    Object contents() {
        return map;
    }

    @Override
    Object value() {
        return this;
    }

    /** Each entry as type, name, payload; an END byte closes the compound. */
    @Override
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> entry : map.entrySet()) {
            out.writeByte(entry.getValue().getTypeId());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }
}
