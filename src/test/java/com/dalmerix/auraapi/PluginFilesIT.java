/*
 * Runs AuraAPI's config, language, resource and SQLite helpers against the data folder of another
 * plug-in. Each test builds Sample's jar afresh in a new folder and starts a server over it, so
 * Sample's data folder starts empty. startWithSample returns the loaded plug-in and sets data,
 * which the tests then seed or read directly on disk.
 */
package com.dalmerix.auraapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.tools.ToolProvider;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * AuraAPI's file helpers used by another plug-in, "Sample", whose jar (built here, with its main
 * class compiled here so that the class comes from the jar, as on a real server) bundles a
 * config.yml, a lang.yml and a folder of files.
 */
class PluginFilesIT {
	/** Sample's main class, compiled once. */
	private static Path classes;
	/**
	 * Sample's data folder under plugins; set by every startWithSample call and read by the test
	 * that made it.
	 */
	private Path data;

	@AfterEach
	void stop() {
		StandIn.stop();
	}

	/** Starts a server with Sample's jar in its plugins folder; data is Sample's data folder. */
	private Plugin startWithSample() throws Exception {
		Path folder = Files.createTempDirectory("standin");
		// The compiled class stays in a static temp folder, so only the first test to start Sample
		// pays for the compile.
		if (classes == null) {
			classes = Files.createTempDirectory("sample");
			Path source = Files.writeString(classes.resolve("SamplePlugin.java"), "public class SamplePlugin extends org.bukkit.plugin.java.JavaPlugin {}");
			String server = Path.of(JavaPlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
			// The system compiler returns 0 on success; the class path is the location JavaPlugin
			// was loaded from, so SamplePlugin can extend it.
			assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", server, "-d", classes.toString(), source.toString()));
		}
		Files.createDirectories(folder.resolve("plugins"));
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(folder.resolve("plugins/Sample.jar")))) {
			put(jar, "plugin.yml", "name: Sample\nversion: 1.0\nmain: SamplePlugin\n".getBytes(StandardCharsets.UTF_8));
			put(jar, "SamplePlugin.class", Files.readAllBytes(classes.resolve("SamplePlugin.class")));
			put(jar, "config.yml", "general:\n  color: red\n  size: 3\nrewards:\n  daily: 10\n".getBytes(StandardCharsets.UTF_8));
			put(jar, "lang.yml", "greeting: Hello!\n".getBytes(StandardCharsets.UTF_8));
			// Folder entries are written explicitly, with no content, ahead of the files inside
			// them.
			put(jar, "files/", new byte[0]);
			put(jar, "files/a.yml", "bundled: true\n".getBytes(StandardCharsets.UTF_8));
			put(jar, "files/sub/", new byte[0]);
			put(jar, "files/sub/b.txt", "b".getBytes(StandardCharsets.UTF_8));
		}
		StandIn.start(folder);
		data = folder.resolve("plugins/Sample");
		return Bukkit.getPluginManager().getPlugin("Sample");
	}

	private static void put(JarOutputStream jar, String name, byte[] content) throws Exception {
		jar.putNextEntry(new ZipEntry(name));
		jar.write(content);
		jar.closeEntry();
	}

	@Test
	void saveResourcesCopiesTheFolderKeepingFilesAlreadyThere() throws Exception {
		Plugin plugin = startWithSample();
		Files.createDirectories(data.resolve("files"));
		// An edited copy already on disk must survive saveResources.
		Files.writeString(data.resolve("files/a.yml"), "bundled: edited\n");

		AuraAPI.saveResources(plugin, "files");

		assertEquals("bundled: edited\n", Files.readString(data.resolve("files/a.yml")));
		assertEquals("b", Files.readString(data.resolve("files/sub/b.txt")));
		// Only the named folder is copied; files at the jar root are left behind.
		assertFalse(Files.exists(data.resolve("lang.yml")));
		assertFalse(Files.exists(data.resolve("config.yml")));
	}

	@Test
	void updateConfigAddsMissingKeysAndLeavesIgnoredCategories() throws Exception {
		Plugin plugin = startWithSample();
		Files.createDirectories(data);
		Files.writeString(data.resolve("config.yml"), "general:\n  color: blue\nrewards:\n  weekly: 50\n");
		// Before the update the file on disk lacks general.size, so it reads as 0.
		assertEquals(0, plugin.getConfig().getInt("general.size"));

		// rewards is passed as a category to leave alone: general gains size from the bundled
		// file, while rewards keeps weekly and does not gain daily.
		ConfigAPI.updateConfig(plugin, "rewards");

		YamlConfiguration file = YamlConfiguration.loadConfiguration(data.resolve("config.yml").toFile());
		assertEquals("blue", file.getString("general.color"));
		assertEquals(3, file.getInt("general.size"));
		assertEquals(50, file.getInt("rewards.weekly"));
		assertFalse(file.contains("rewards.daily"));
		// The plug-in's in-memory config sees the added key too, not only the file.
		assertEquals(3, plugin.getConfig().getInt("general.size"));
	}

	@Test
	void langSavedByDefaultSavedReloadedAndKept() throws Exception {
		Plugin plugin = startWithSample();
		Path lang = data.resolve("lang.yml");
		// Before saveDefaultLang, getLang returns null for the plug-in.
		assertNull(ConfigAPI.getLang(plugin));

		ConfigAPI.saveDefaultLang(plugin);
		assertEquals("Hello!", ConfigAPI.getLang(plugin).getString("greeting"));
		// The bundled lang.yml is written byte for byte.
		assertEquals("greeting: Hello!\n", Files.readString(lang));

		ConfigAPI.getLang(plugin).set("farewell", "Bye!");
		ConfigAPI.saveLang(plugin);
		assertEquals("Bye!", YamlConfiguration.loadConfiguration(lang.toFile()).getString("farewell"));

		Files.writeString(lang, "greeting: Hi there!\n");
		ConfigAPI.reloadLang(plugin);
		assertEquals("Hi there!", ConfigAPI.getLang(plugin).getString("greeting"));
		// With lang.yml already present, saveDefaultLang leaves the edited text in place.
		ConfigAPI.saveDefaultLang(plugin);
		assertEquals("Hi there!", ConfigAPI.getLang(plugin).getString("greeting"));
	}

	@Test
	void sqliteConnectionAndTableOfAnotherPlugin() throws Exception {
		Plugin plugin = startWithSample();

		Connection connection = SQLite.createConnection(plugin);
		// The connection is cached per plug-in, and the database file is created in the plug-in's
		// data folder.
		assertSame(connection, SQLite.getConnection(plugin));
		assertTrue(Files.exists(data.resolve("database.db")));
		assertTrue(StandIn.output().contains("[Sample] Connected to internal database!"), StandIn.output());

		assertTrue(SQLite.createTable(plugin, "scores", "name TEXT", "points INTEGER"));
		// Creating an existing table again returns false, as does a definition the database
		// rejects; that failure is also logged with the table name.
		assertFalse(SQLite.createTable(plugin, "scores", "name TEXT"));
		assertFalse(SQLite.createTable(plugin, "broken", "name TEXT,"));
		assertTrue(StandIn.output().contains("Failed to create table, broken!"), StandIn.output());
		try (PreparedStatement insert = connection.prepareStatement("INSERT INTO scores (name, points) VALUES (?, ?)")) {
			insert.setString(1, "Sam");
			insert.setInt(2, 7);
			insert.executeUpdate();
		}
		// The table was declared with only name and points, yet it has an id column, and the first
		// row gets id 1.
		try (ResultSet row = connection.createStatement().executeQuery("SELECT id, points FROM scores")) {
			assertTrue(row.next());
			assertEquals(1, row.getInt("id"));
			assertEquals(7, row.getInt("points"));
		}

		SQLite.closeConnection(plugin);
		// Closing also drops the cached connection, and a second close with none open does not
		// throw.
		assertTrue(connection.isClosed());
		assertNull(SQLite.getConnection(plugin));
		SQLite.closeConnection(plugin);
	}
}
