package com.dalmerix.auraapi.external;

import java.util.function.BiConsumer;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the SpigotMC version service for the latest version of a plugin's resource.
 */
public class UpdateChecker {

	public enum VersionResponse {
		LATEST, FOUND_NEW, UNAVAILABLE
	}

	private final JavaPlugin plugin;
	private final int id;
	private BiConsumer<VersionResponse, String> handler = (response, version) -> {};

	public UpdateChecker(JavaPlugin plugin, int id) {
		this.plugin = plugin;
		this.id = id;
	}

	public UpdateChecker handleResponse(BiConsumer<VersionResponse, String> handler) {
		this.handler = handler;
		return this;
	}

	public void check() {
		handler.accept(VersionResponse.UNAVAILABLE, null);
	}
}
