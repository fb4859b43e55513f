package com.dalmerix.auraapi.external;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the SpigotMC version service for the latest version of a plugin's resource. The service's
 * address, to which the resource id is appended, is the system property
 * auraapi.update-checker.url; its default is SpigotMC's.
 */
public class UpdateChecker {

	public enum VersionResponse {
		LATEST, FOUND_NEW, UNAVAILABLE
	}

	private static final String SPIGOTMC = "https://api.spigotmc.org/legacy/update.php?resource=";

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

	/**
	 * Hands the handler FOUND_NEW and the served version when it is newer than the plugin's own,
	 * LATEST and the served version otherwise, and UNAVAILABLE with no version when the request
	 * fails.
	 */
	public void check() {
		String latest;
		try (InputStream in = URI.create(System.getProperty("auraapi.update-checker.url", SPIGOTMC) + id).toURL().openStream()) {
			latest = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
		} catch (IOException | IllegalArgumentException e) {
			handler.accept(VersionResponse.UNAVAILABLE, null);
			return;
		}
		handler.accept(isNewer(latest, plugin.getDescription().getVersion()) ? VersionResponse.FOUND_NEW : VersionResponse.LATEST, latest);
	}

	/**
	 * Compares dotted numbers part by part; a missing part counts as 0, and only the leading
	 * digits of a part count ("2-SNAPSHOT" is 2).
	 */
	private static boolean isNewer(String latest, String current) {
		String[] a = latest.split("\\."), b = current.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			long x = number(a, i), y = number(b, i);
			if (x != y)
				return x > y;
		}
		return false;
	}

	private static long number(String[] parts, int i) {
		String digits = i < parts.length ? parts[i].replaceFirst("^(\\d*).*$", "$1") : "";
		return digits.isEmpty() ? 0 : Long.parseLong(digits);
	}
}
