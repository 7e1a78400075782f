package gov.va.med.imaging.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import gov.va.med.imaging.cm.util.CMCommonUtilities;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Stand-in for the CAMM server, the Cerner-side service that this data source talks to.
 * GET /, /camm/meta/version and /camm/meta/health answer JSON of its artifact name, version and
 * build time; GET /camm/person?icn=... answers that ICN's person id from its ICN=person id file
 * (404 for an unknown ICN); a POST answers with the body that it received.
 * Start: CammStandInServer port artifactName version personsFile
 */
public class CammStandInServer
{
	private final HttpServer server;
	private final byte[] versionJson;
	private final Properties persons;

	public CammStandInServer(int port, String artifactName, String version, Properties persons)
	throws IOException
	{
		Map<String, String> versionType = new LinkedHashMap<String, String>();
		versionType.put("artifactName", artifactName);
		versionType.put("version", version);
		versionType.put("buildDateTime", Instant.now().toString());
		this.versionJson = new ObjectMapper().writeValueAsBytes(versionType);
		this.persons = persons;
		this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		this.server.createContext("/", this::handle);
		this.server.start();
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		String contentType = "application/json";
		byte[] body = null;
		if ("POST".equals(exchange.getRequestMethod()))
		{
			body = readAll(exchange.getRequestBody());
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		}
		else if (path.equals("/") || path.equals("/camm/meta/version") || path.equals("/camm/meta/health"))
		{
			body = versionJson;
		}
		else if (path.equals("/" + CMCommonUtilities.PERSON_PATH))
		{
			String query = exchange.getRequestURI().getQuery();
			String personId = query != null && query.startsWith("icn=") ? persons.getProperty(query.substring(4)) : null;
			body = personId == null ? null : personId.getBytes(StandardCharsets.UTF_8);
			contentType = "text/plain";
		}
		if (body == null)
		{
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", contentType);
		// An empty body is sent with length -1, which means no response body, because the JDK
		// server takes 0 as chunked.
		exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int count; (count = in.read(buffer)) > 0; )
		{
			bytes.write(buffer, 0, count);
		}
		return bytes.toByteArray();
	}

	public static void main(String[] args) throws IOException
	{
		Properties persons = new Properties();
		try (Reader reader = new FileReader(args[3]))
		{
			persons.load(reader);
		}
		CammStandInServer server = new CammStandInServer(Integer.parseInt(args[0]), args[1], args[2], persons);
		System.out.println("CAMM stand-in server " + args[1] + " " + args[2] + " listening on port " + server.getPort());
	}
}
