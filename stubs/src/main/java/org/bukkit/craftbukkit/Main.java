// Stand-in for CraftBukkit's Main: a console server in the working folder. Its arguments name the
// stand-in plug-ins to enable (LuckPerms, HolographicDisplays, CMI, WorldEdit). The scheduler ticks
// 20 times a second; console lines are read from standard input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;

public class Main {
    public static void main(String[] args) throws Exception {
        CraftServer server = CraftServer.start(new File("."), args);
        Thread ticker = new Thread(() -> {
            while (true) {
                synchronized (server) {
                    server.getScheduler().tick();
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "Server tick");
        ticker.setDaemon(true);
        ticker.start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        boolean running = true;
        for (String line; running && (line = console.readLine()) != null; ) {
            if (line.isBlank())
                continue;
            synchronized (server) {
                try {
                    running = server.runLine(line);
                } catch (RuntimeException e) {
                    server.getLogger().severe("Could not run '" + line + "': " + e);
                    e.printStackTrace(System.out);
                }
            }
        }
        if (running)
            synchronized (server) {
                server.stop();
            }
        System.exit(0);
    }
}
