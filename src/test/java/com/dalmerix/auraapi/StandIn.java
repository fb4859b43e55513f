package com.dalmerix.auraapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;

/**
 * Starts the stand-in server for a test in a fresh folder, with AuraAPI's jar (the one on the test
 * class path) in its plugins folder, and keeps what it prints.
 */
public final class StandIn {
	private static final PrintStream ORIGINAL = System.out;
	private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
	private static CraftServer server;

	private StandIn() {
	}

	public static CraftServer start(String... standIns) throws Exception {
		return start(Files.createTempDirectory("standin"), standIns);
	}

	/** Starts a server in the folder; the folder may hold the data of an earlier start. */
	public static CraftServer start(Path folder, String... standIns) throws Exception {
		stop();
		Files.createDirectories(folder.resolve("plugins"));
		Path jar = Paths.get(AuraAPIPlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Files.copy(jar, folder.resolve("plugins/AuraAPI.jar"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		clearOutput();
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public synchronized void write(int b) {
				OUTPUT.write(b);
				ORIGINAL.write(b);
			}
		}, true));
		server = CraftServer.start(folder.toFile(), standIns);
		return server;
	}

	public static void stop() {
		if (server != null)
			server.stop();
		server = null;
	}

	public static String output() {
		synchronized (OUTPUT) {
			return OUTPUT.toString();
		}
	}

	public static void clearOutput() {
		synchronized (OUTPUT) {
			OUTPUT.reset();
		}
	}
}
