package gov.va.med.imaging.cerner.datasource.proxy.rest;

import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.proxy.exchange.PostParameter;

import javax.ws.rs.core.MediaType;

/**
 * Base of the Cerner POST clients: the request mechanics of the GET base, with the username and
 * password sent as HTTP basic credentials.
 */
public abstract class AbstractCernerRestPostClient
extends AbstractCernerRestGetClient
{

	public AbstractCernerRestPostClient(String url, String mediaType,
			int metadataTimeoutMs, String username,
			String password, boolean isDebug)
	{
		// The string is parsed with MediaType.valueOf, for example "application/json". A string
		// that can't be parsed throws IllegalArgumentException.
		this(url, MediaType.valueOf(mediaType), metadataTimeoutMs, username, password, isDebug);
	}

	public AbstractCernerRestPostClient(String url, MediaType mediaType,
			int metadataTimeoutMs, String username,
			String password, boolean isDebug)
	{
		// The connection timeout is always 10 s. A non-null password adds basic auth with the
		// username.
		super(url, mediaType, null, DEFAULT_CONNECTION_TIMEOUT_MS, metadataTimeoutMs, username, password, isDebug);
	}

	/**
	 * The body and its media type come in as PostParameters.
	 */
	public abstract <T> T executeRequest(Class<T> c, PostParameter ... postParameter)
	throws MethodException, ConnectionException;
}
