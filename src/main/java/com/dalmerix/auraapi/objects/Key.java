package com.dalmerix.auraapi.objects;

import java.util.Objects;

import javax.annotation.Nonnull;

import org.bukkit.NamespacedKey;
import org.bukkit.plugin.Plugin;

/**
 * Represents a key to different objects
 *
 */
public final class Key {

	/**
	 * Set only by the Plugin constructor; null for keys built from a String or NamespacedKey.
	 */
	private Plugin plugin;
	
	private String holder;
	private String key;

	/**
	 * A key built this way never reports a plugin holder, even if the namespace is a plugin's
	 * name.
	 */
	public Key(NamespacedKey key) {
		this.holder = key.getNamespace();
		this.key = key.getKey();
	}

	public Key(@Nonnull Plugin holder, @Nonnull String key) {
		this.plugin = holder;
		// Plugin names are lowercased here. The String constructor keeps the holder's case as
		// given.
		this.holder = holder.getDescription().getName().toLowerCase();
		this.key = key;
	}

	public Key(@Nonnull String holder, @Nonnull String key) {
		this.holder = holder;
		this.key = key;
	}

	/**
	 * Whether the holder of the key is a Bukkit plugin, or not
	 * 
	 * @return {@code true} if the holder is a plugin, or not
	 */
	public boolean isHolderPlugin() {
		if (plugin != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Whether the holder of the key is Minecraft, or not
	 * 
	 * @return {@code true} if Minecraft is the holder, or not
	 */
	public boolean isHolderMinecraft() {
		// Case-sensitive, so "Minecraft" does not count.
		return holder.equals("minecraft");
	}

	/**
	 * Gets the holder plugin of the key. Returns {@code null} if the holder is not a plugin
	 * 
	 * @return the plugin, or {@code null} if no plugin is the holder
	 * @see #isHolderPlugin()
	 */
	public Plugin getPlugin() {
		return plugin;
	}

	/**
	 * Gets the holder of the key. Holders are often plugins, but can also be things
	 * such as 'minecraft', to indicate a key to Minecraft
	 * 
	 * @return the holder of the key
	 */
	public String getHolder() {
		return holder;
	}

	/**
	 * Gets the key of the namespace
	 * 
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Compares this object to another object, returning {@code true} if the other object
	 * is a key with the same holder and key
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof Key)) {
			return false;
		}
		// The plugin field is ignored, so plugin and String keys with the same holder and key are
		// equal.
		if (holder.equals(((Key) obj).holder) && key.equals(((Key) obj).key)) {
			return true;
		}
		return false;
	}

	/** From the same holder and key as equals, so equal keys hash alike. */
	@Override
	public int hashCode() {
		return Objects.hash(holder, key);
	}

	@Override
	public String toString() {
		// Produces "holder:key", e.g. "minecraft:stone".
		return holder + ":" + key;
	}

}
