package gov.va.med.imaging.cerner.datasource.proxy.rest;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.client.filter.HTTPBasicAuthFilter;
import com.sun.jersey.api.client.filter.LoggingFilter;

import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.jaxrs.JacksonJsonProvider;

/**
 * Base of the Cerner REST clients: one Jersey client (JSON through Jackson) and one request
 * builder for the URL and its query parameters, accepting the media type. Subclasses send the
 * request in executeMethodInternal; executeRequest turns the answer into the class asked for.
 */
public abstract class AbstractCernerRestGetClient
{
	/**
	 * 10000 ms, or 10 s. Used by every constructor that takes no connection timeout, and always by
	 * the POST base.
	 */
	protected static final int DEFAULT_CONNECTION_TIMEOUT_MS = 10000;
	private final Logger logger = LogManager.getLogger(this.getClass());
	private final String url;
	private final String user;
	/**
	 * Built once in the constructor. Every executeMethodInternal call works on this same builder.
	 */
	private final WebResource.Builder request;

	public AbstractCernerRestGetClient(String url, MediaType mediaType, int metadataTimeoutMs, String user)
	{
		this(url, mediaType, null, DEFAULT_CONNECTION_TIMEOUT_MS, metadataTimeoutMs, user, false);
	}

	public AbstractCernerRestGetClient(String url, MediaType mediaType, int metadataTimeoutMs, String user, boolean isDebug)
	{
		this(url, mediaType, null, DEFAULT_CONNECTION_TIMEOUT_MS, metadataTimeoutMs, user, isDebug);
	}

	public AbstractCernerRestGetClient(String url, MediaType mediaType,
			MultivaluedMap<String, String> queryParams, int metadataTimeoutMs, String user)
	{
		this(url, mediaType, queryParams, DEFAULT_CONNECTION_TIMEOUT_MS, metadataTimeoutMs, user, false);
	}

	public AbstractCernerRestGetClient(String url, MediaType mediaType,
			MultivaluedMap<String, String> queryParams, int metadataTimeoutMs, String user, boolean isDebug)
	{
		this(url, mediaType, queryParams, DEFAULT_CONNECTION_TIMEOUT_MS, metadataTimeoutMs, user, isDebug);
	}

	public AbstractCernerRestGetClient(String url, MediaType mediaType, int connectionTimeoutMs,
			int metadataTimeoutMs, String user, boolean isDebug)
	{
		this(url, mediaType, null, connectionTimeoutMs, metadataTimeoutMs, user, isDebug);
	}

	public AbstractCernerRestGetClient(String url, MediaType mediaType,
			MultivaluedMap<String, String> queryParams, int connectionTimeoutMs, int metadataTimeoutMs,
			String user, boolean isDebug)
	{
		// The public constructors pass no password, so these clients never get basic auth. Only a
		// subclass can pass one, through the protected constructor.
		this(url, mediaType, queryParams, connectionTimeoutMs, metadataTimeoutMs, user, null, isDebug);
	}

	/**
	 * @param password where not null, sent with the user as HTTP basic credentials
	 */
	protected AbstractCernerRestGetClient(String url, MediaType mediaType,
			MultivaluedMap<String, String> queryParams, int connectionTimeoutMs, int metadataTimeoutMs,
			String user, String password, boolean isDebug)
	{
		this.url = url;
		this.user = user;
		// Registering JacksonJsonProvider lets JSON entities be read and written through Jackson.
		Client client = Client.create(new DefaultClientConfig(JacksonJsonProvider.class));
		// The connect timeout limits opening the connection. The read timeout (metadataTimeoutMs)
		// limits waiting for the answer. Both are in milliseconds.
		client.setConnectTimeout(connectionTimeoutMs);
		client.setReadTimeout(metadataTimeoutMs);
		if (password != null)
		{
			client.addFilter(new HTTPBasicAuthFilter(user, password));
		}
		if (isDebug)
		{
			client.addFilter(new LoggingFilter());
		}
		WebResource resource = client.resource(url);
		// Null means the URL is used without query parameters.
		if (queryParams != null)
		{
			resource = resource.queryParams(queryParams);
		}
		// Query parameters go on before accept. accept returns a Builder, which has no
		// queryParams.
		this.request = resource.accept(mediaType);
	}

	/**
	 * @return the same request builder on every call
	 */
	public WebResource.Builder getRequest()
	{
		return request;
	}

	/**
	 * @return the entity of a 2xx answer as T, or null where it has none
	 * @throws MethodException for any other status
	 * @throws ConnectionException where the server can't be reached or doesn't answer in time
	 */
	public <T> T executeRequest(Class<T> c)
	throws MethodException, ConnectionException
	{
		logger.debug("Executing request to [" + url + "] for user [" + user + "].");
		ClientResponse response;
		try
		{
			response = executeMethodInternal(c);
		}
		catch (ClientHandlerException x)
		{
			// Transport failures such as a refused connection or a timeout arrive here. The tests
			// expect a stopped server to give ConnectionException.
			throw new ConnectionException("Failed to reach [" + url + "] for user [" + user + "]: " + x.getMessage(), x);
		}
		int status = response.getStatus();
		// A status outside 200..299 closes the response before throwing, so its entity stream is
		// not left open. For example, 404 gives MethodException.
		if (status < 200 || status >= 300)
		{
			response.close();
			throw new MethodException("Request to [" + url + "] for user [" + user + "] answered status " + status + ".");
		}
		logger.debug("Request to [" + url + "] for user [" + user + "] answered status " + status + ".");
		// An answer with no entity, such as 204, gives null rather than an error.
		return response.hasEntity() ? response.getEntity(c) : null;
	}

	/**
	 * Implementations send the request built by getRequest. A ClientHandlerException thrown here
	 * becomes ConnectionException; other runtime exceptions pass through unchanged.
	 */
	protected abstract <T> ClientResponse executeMethodInternal(Class<T> c);

	protected Logger getLogger()
	{
		return logger;
	}
}
