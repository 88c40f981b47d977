// Stand-in for the Hyperion EPM Workspace directory service: lists the folder tree under a folder of this
// machine over HTTP, in the XML that HDPResponseHandler reads. Sub-folders answer with an EXPAND action;
// each line "Name=URL" of a file is one action of that resource.
package hyperion;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class DirectoryService
{
	/** java hyperion.DirectoryService root-folder port user password */
	public static void main(String[] args) throws IOException
	{
		HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]), args[2], args[3]);
		System.out.println("Directory service: http://localhost:" + server.getAddress().getPort() + "/browse?path=/");
	}

	public static HttpServer start(Path root, int port, String user, String password) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/browse", exchange ->
		{
			try
			{
				answer(exchange, root, user, password);
			}
			finally
			{
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, Path root, String user, String password) throws IOException
	{
		Map<String, String> form = decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		if (!user.equals(form.get("sso_username")) || !password.equals(form.get("sso_password")))
		{
			exchange.sendResponseHeaders(401, -1);
			return;
		}
		String path = decode(exchange.getRequestURI().getRawQuery()).getOrDefault("path", "/");
		Path folder = root.resolve("." + path).normalize();
		if (!Files.isDirectory(folder))
		{
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		String self = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/browse?path=";
		String token = "&sso_token=" + UUID.randomUUID();
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<directory>\n");
		List<Path> children;
		try (Stream<Path> list = Files.list(folder))
		{
			children = list.sorted().collect(Collectors.toList());
		}
		for (Path child : children)
		{
			String name = child.getFileName().toString();
			if (Files.isDirectory(child))
			{
				String childPath = (path.endsWith("/") ? path : path + "/") + name;
				xml.append("<folder name=\"").append(escape(name)).append("\">");
				appendAction(xml, "EXPAND", self + URLEncoder.encode(childPath, StandardCharsets.UTF_8) + token);
				xml.append("</folder>\n");
				continue;
			}
			xml.append("<resource name=\"").append(escape(name)).append("\">");
			for (String line : Files.readAllLines(child, StandardCharsets.UTF_8))
			{
				int eq = line.indexOf('=');
				if (eq > 0)
					appendAction(xml, line.substring(0, eq), line.substring(eq + 1));
			}
			xml.append("</resource>\n");
		}
		byte[] body = xml.append("</directory>\n").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
	}

	private static void appendAction(StringBuilder xml, String name, String url)
	{
		xml.append("<action name=\"").append(escape(name)).append("\"><url>").append(escape(url)).append("</url></action>");
	}

	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Decodes a form or query string into its named values. */
	private static Map<String, String> decode(String encoded)
	{
		Map<String, String> values = new HashMap<String, String>();
		if (encoded != null)
			for (String pair : encoded.split("&"))
			{
				String[] parts = pair.split("=", 2);
				values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
					parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
			}
		return values;
	}
}
