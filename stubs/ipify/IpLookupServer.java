// Stand-in for the public-IP look-up service (api64.ipify.org?format=json) for runs on this machine:
// a local HTTP server that answers {"ip":"<caller's address>"}.
package ipify;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class IpLookupServer {

    // Starts the server and points IpFetchTask's setting (pollscape.ipLookupUrl) at it.
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            byte[] body = ("{\"ip\":\"" + ip + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("pollscape.ipLookupUrl",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/?format=json");
        return server;
    }
}
