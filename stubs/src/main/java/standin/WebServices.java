// Stand-in for the update and stats web services, on the JDK's HTTP server: "java -cp server.jar standin.WebServices
// PORT FOLDER". GET /servermods/files lists the jars <Name>-<version>.jar in FOLDER in name order, GET /files/<jar>
// sends one, and POST /plugin/<name> prints the plugin's name and the form it got.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WebServices {
	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
	}

	@SuppressWarnings("unchecked")
	public static HttpServer start(int port, final File folder) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/servermods/files", exchange -> {
			JSONArray files = new JSONArray();
			String[] jars = folder.list((dir, name) -> name.endsWith(".jar"));
			Arrays.sort(jars);
			for (String jar : jars) {
				int dash = jar.lastIndexOf('-');
				JSONObject file = new JSONObject();
				file.put("name", jar.substring(0, dash) + " v" + jar.substring(dash + 1, jar.length() - 4));
				file.put("downloadUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + jar);
				files.add(file);
			}
			send(exchange, files.toJSONString().getBytes("UTF-8"));
		});
		server.createContext("/files/", exchange -> send(exchange,
				Files.readAllBytes(new File(folder, exchange.getRequestURI().getPath().substring(7)).toPath())));
		server.createContext("/plugin/", exchange -> {
			String form = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), "UTF-8")).readLine();
			System.out.println("stats for " + exchange.getRequestURI().getPath().substring(8) + ": " + form);
			send(exchange, new byte[0]);
		});
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, byte[] body) throws IOException {
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
