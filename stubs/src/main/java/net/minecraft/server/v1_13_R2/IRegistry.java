// Declaration-only stand-in for Minecraft's registries (v1_13_R2): just what AuraAPI compiles against; nothing runs it.
package net.minecraft.server.v1_13_R2;

public abstract class IRegistry<T> {

    public static IRegistry<Enchantment> ENCHANTMENT;

    public void a(int id, MinecraftKey key, T value) {
        throw new UnsupportedOperationException();
    }
}
