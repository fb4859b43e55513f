// Stand-in for Minecraft's registries (v1_16_R3; only what AuraAPI calls).
package net.minecraft.server.v1_16_R3;

public abstract class IRegistry<T> {

    /** The key of the enchantment registry. */
    public static final ResourceKey k = new ResourceKey(new MinecraftKey("root"), new MinecraftKey("enchantment"));

    public static final IRegistry<Enchantment> ENCHANTMENT = new RegistryMaterials<>();

    /** The key the value is registered under, or null. */
    public abstract MinecraftKey getKey(T value);
}
