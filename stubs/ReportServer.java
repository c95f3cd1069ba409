// Replacement for the report server that the app posts its reports to, which can't be had.
// Run with `java stubs/ReportServer.java [port]`: it listens on 127.0.0.1 (port 8765 by default),
// takes the POSTs under /HttpHandlerFire/ (init.sample, errReport.sample), prints each one's
// path and whole body as it arrives, and answers 200. The app reaches it through the JVM's
// proxy settings, which the build sets (see the README).
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ReportServer {
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/HttpHandlerFire/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + "\n" + body + "\n");
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		System.out.println("Report server listening on 127.0.0.1:" + port);
	}
}
