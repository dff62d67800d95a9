package host;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the firmware update server that FirmwareUpdateChecker asks for
 * http://updates.example/mmc/fwversion.json. It serves the version file on this machine's loopback, and the JVM
 * reaches it through its http.proxyHost/http.proxyPort setting, so the URL in the app stays as it is.
 */
public final class FirmwareServer {

    /** what /mmc/fwversion.json answers; null answers 404 */
    public volatile String body;
    private HttpServer server;

    public FirmwareServer(String body) {
        this.body = body;
    }

    /** the version file shipped beside this class */
    public static String versionFile() throws IOException {
        try (InputStream in = FirmwareServer.class.getResourceAsStream("/host/fwversion.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    public FirmwareServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/mmc/fwversion.json", exchange -> {
            String text = body;
            byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(text == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }
}
