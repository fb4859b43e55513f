// Stand-in for SpigotMC's version service (api.spigotmc.org/legacy/update.php), on loopback:
// answers ?resource=<id> with the version it was given for that id, as plain text; 404 otherwise.
package org.spigotmc.standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpServer;

public final class VersionService {
    private final Map<String, String> versions = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** Starts the service on 127.0.0.1 at the port; 0 picks a free one. */
    public VersionService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String version = query != null && query.startsWith("resource=") ? versions.get(query.substring("resource=".length())) : null;
            byte[] body = version == null ? new byte[0] : version.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(version == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void setVersion(int id, String version) {
        versions.put(String.valueOf(id), version);
    }

    /** The address to give the update checker (-Dauraapi.update-checker.url=...); the id is appended to it. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/?resource=";
    }

    public void stop() {
        server.stop(0);
    }

    /** java -cp ... org.spigotmc.standin.VersionService <port> <id>=<version> ...: serves until the process ends. */
    public static void main(String[] args) throws IOException {
        VersionService service = new VersionService(Integer.parseInt(args[0]));
        for (int i = 1; i < args.length; i++) {
            String[] pair = args[i].split("=", 2);
            service.setVersion(Integer.parseInt(pair[0]), pair[1]);
        }
        System.out.println("Version service: " + service.getUrl() + "<id>");
    }
}
