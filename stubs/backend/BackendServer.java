// Stand-in for the HuoUnion event server and the Guopan stats server, which can't be had here.
// Run: java stubs/backend/BackendServer.java [port]   (default 8090, bound to 127.0.0.1)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class BackendServer {

	static final String API_TAG = "#{\"api_version\":2}#";
	static final Pattern TYPE = Pattern.compile("\"type\"\\s*:\\s*\"([^\"]+)\"");
	static final Pattern TRAILER = Pattern.compile("#[^#]*#");

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", BackendServer::handle);
		server.start();
		System.out.println("backend stand-in listening on http://127.0.0.1:" + port + "/");
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (!path.equals("/event") && !path.equals("/stats")) {
				send(ex, 404, "not found");
			} else if (!ex.getRequestMethod().equals("POST")) {
				send(ex, 405, "method not allowed");
			} else if (path.equals("/event")) {
				event(ex, readBody(ex));
			} else {
				stats(ex, readBody(ex));
			}
		} catch (IOException e) {
			send(ex, 400, "bad request: " + e.getMessage());
		}
	}

	static void event(HttpExchange ex, String body) throws IOException {
		Matcher m = TYPE.matcher(body);
		if (m.find() && !m.group(1).trim().isEmpty()) {
			System.out.println("event: " + m.group(1) + " " + body.trim().replaceAll("\\s*\\n\\s*", " "));
			send(ex, 200, "{\"code\":200,\"msg\":\"ok\"}");
		} else {
			send(ex, 200, "{\"code\":400,\"msg\":\"event type missing\"}");
		}
	}

	static void stats(HttpExchange ex, String body) throws IOException {
		List<String> objects = body.startsWith(API_TAG) ? parseBatch(body.substring(API_TAG.length())) : null;
		if (objects == null) {
			send(ex, 400, "bad batch");
			return;
		}
		for (String o : objects) {
			System.out.println("stats: " + o);
		}
		System.out.println("stats: " + objects.size() + " sessions");
		send(ex, 200, "ok");
	}

	// "[" {obj} ("," {obj})* "]" "#...#"; returns null if the text is not such a batch
	static List<String> parseBatch(String s) {
		List<String> out = new ArrayList<>();
		int i = skipWs(s, 0);
		if (i >= s.length() || s.charAt(i) != '[') return null;
		i = skipWs(s, i + 1);
		while (true) {
			if (i >= s.length() || s.charAt(i) != '{') return null;
			int end = objectEnd(s, i);
			if (end < 0) return null;
			out.add(s.substring(i, end));
			i = skipWs(s, end);
			if (i >= s.length()) return null;
			if (s.charAt(i) == ']') return tail(s, i + 1, out);
			if (s.charAt(i) != ',') return null;
			i = skipWs(s, i + 1);
		}
	}

	// index just past the object starting at i (brace depth, skipping JSON strings), or -1
	static int objectEnd(String s, int i) {
		int depth = 0;
		boolean inStr = false;
		for (; i < s.length(); i++) {
			char c = s.charAt(i);
			if (inStr) {
				if (c == '\\') i++;
				else if (c == '"') inStr = false;
			} else if (c == '"') {
				inStr = true;
			} else if (c == '{') {
				depth++;
			} else if (c == '}' && --depth == 0) {
				return i + 1;
			}
		}
		return -1;
	}

	static List<String> tail(String s, int i, List<String> out) {
		return TRAILER.matcher(s.substring(i).trim()).matches() ? out : null;
	}

	static int skipWs(String s, int i) {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
		return i;
	}

	static String readBody(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
			in = new GZIPInputStream(in);
		}
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		in.transferTo(buf);
		return buf.toString(StandardCharsets.UTF_8);
	}

	static void send(HttpExchange ex, int code, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
		ex.sendResponseHeaders(code, b.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(b);
		}
	}
}
