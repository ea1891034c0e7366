/*
 * Stand-in for the analytics log server, which cannot be had here.
 * Start it with: java stubs/LogServer.java 8200
 * It listens on 127.0.0.1 only, takes each POSTed gzip body, prints every record line in it
 * and answers {"status":0}; a body that cannot be read gets {"status":1}.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

public class LogServer {
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8200;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				int status = 0;
				try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
					String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					for (String line : body.split("\n")) {
						if (!line.isEmpty()) {
							System.out.println(line);
						}
					}
				} catch (IOException e) {
					status = 1;
					System.out.println("unreadable body: " + e);
				}
				byte[] reply = ("{\"status\":" + status + "}").getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, reply.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(reply);
				}
			}
		});
		server.start();
		System.out.println("log server listening on http://127.0.0.1:" + port + "/xllog");
	}
}
