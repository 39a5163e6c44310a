// Stand-in for the entitlement and distribution servers, which are not available here. JDK only:
//   java stubs/server/standin/StandInServer.java [data file] [port]
// (defaults stubs/server/accounts.txt and 8089, the port of the app's server address settings).
// It checks user names and passwords from the data file, answers a token on sign-in, and answers
// each token's entitlements from the same file. The data file has a line per entry:
//   user <name> <password>
//   entitlement <name, or - for every reader> <product id> <type> <subscriber id> <subscriber type>
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

	private final Map<String, String> _passwords = new HashMap<>();
	private final Map<String, List<String>> _entitlements = new HashMap<>();
	private final Map<String, String> _tokens = new ConcurrentHashMap<>();
	private final HttpServer _server;

	public StandInServer(Path dataFile, int port) throws IOException {
		for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
			String[] fields = line.trim().split("\\s+");
			if (fields[0].equals("user") && fields.length == 3) {
				_passwords.put(fields[1], fields[2]);
			} else if (fields[0].equals("entitlement") && fields.length == 6) {
				_entitlements.computeIfAbsent(fields[1], user -> new ArrayList<>())
						.add(String.join("\t", fields[2], fields[3], dash(fields[4]), dash(fields[5])));
			}
		}
		_server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		_server.createContext("/entitlement/signin", exchange -> signIn(exchange, true));
		_server.createContext("/distribution/signin", exchange -> signIn(exchange, false));
		_server.createContext("/entitlement/entitlements", this::entitlements);
		_server.start();
	}

	public void stop() {
		_server.stop(0);
	}

	private static String dash(String field) {
		return field.equals("-") ? "" : field;
	}

	private void signIn(HttpExchange exchange, boolean withToken) throws IOException {
		Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String user = form.get("userName");
		String password = _passwords.get(user);
		if (!"POST".equals(exchange.getRequestMethod()) || password == null || !password.equals(form.get("password"))) {
			answer(exchange, 401, "refused");
			return;
		}
		String token = UUID.randomUUID().toString();
		if (withToken) {
			_tokens.put(token, user);
		}
		answer(exchange, 200, withToken ? token : "signed in");
	}

	private void entitlements(HttpExchange exchange) throws IOException {
		String token = parse(exchange.getRequestURI().getRawQuery()).get("token");
		String user = token == null ? "-" : _tokens.get(token);
		if (user == null) {
			answer(exchange, 401, "unknown token");
			return;
		}
		answer(exchange, 200, String.join("\n", _entitlements.getOrDefault(user, List.of())));
	}

	private static Map<String, String> parse(String encoded) {
		Map<String, String> values = new HashMap<>();
		if (encoded != null && !encoded.isEmpty()) {
			for (String pair : encoded.split("&")) {
				String[] parts = pair.split("=", 2);
				values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
						parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
			}
		}
		return values;
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		Path dataFile = Paths.get(args.length > 0 ? args[0] : "stubs/server/accounts.txt");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
		new StandInServer(dataFile, port);
		System.out.println("Stand-in server on http://127.0.0.1:" + port + "/ with " + dataFile);
	}
}
