/*
 * Issues HTTP GET requests to a Cerner REST endpoint through the Jersey client, using the URL,
 * media type, optional query parameters, timeouts, user and debug flag handed to its constructors.
 * Every constructor passes its arguments straight to the inherited client, which holds the request
 * settings. executeMethodInternal supplies the GET call itself, while executeRequest and
 * getRequest reuse the inherited versions unchanged.
 */
package gov.va.med.imaging.cerner.datasource.proxy.rest;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

public class CernerRestGetClient
extends AbstractCernerRestGetClient
{
	
	public CernerRestGetClient(String url, MediaType mediaType, int metadataTimeoutMs, String user) 
	{
		super(url, mediaType, metadataTimeoutMs, user);
	}

	public CernerRestGetClient(String url, MediaType mediaType, int metadataTimeoutMs, String user, boolean isDebug) 
	{
		super(url, mediaType, metadataTimeoutMs, user, isDebug);
	}
	
	
	public CernerRestGetClient(String url, MediaType mediaType,
			MultivaluedMap<String, String> queryParams, int metadataTimeoutMs, String user)
	{
		super(url, mediaType, queryParams, metadataTimeoutMs, user);
	}
	
	public CernerRestGetClient(String url, MediaType mediaType,
			MultivaluedMap<String, String> queryParams, int metadataTimeoutMs,
			String user, boolean isDebug) 
	{
		super(url, mediaType, queryParams, metadataTimeoutMs, user, isDebug);
	}
		
	/**
	 * These two overloads are the only ones that take a connection timeout as well as the metadata
	 * timeout; the other overloads pass just the metadata timeout to the parent.
	 */
	public CernerRestGetClient(String url, MediaType mediaType,
			MultivaluedMap<String, String> queryParams, int connectionTimeoutMs, int  metadataTimeoutMs, String user, boolean isDebug) 
	{
		super(url, mediaType, queryParams, connectionTimeoutMs, metadataTimeoutMs, user, isDebug);
	}
	
	public CernerRestGetClient(String url, MediaType mediaType, int connectionTimeoutMs, int  metadataTimeoutMs, String user, boolean isDebug) 
	{
		super(url, mediaType, connectionTimeoutMs, metadataTimeoutMs, user, isDebug);
	}
	
    /**
     * Sends the GET through the builder from getRequest and returns the raw ClientResponse. The
     * type argument is not applied here, so the body is still unconverted at this step.
     */
    protected <T> ClientResponse executeMethodInternal(Class<T> c)
    {
        return  this.getRequest().get(ClientResponse.class);
    }
    

	/**
	 * Adds no behavior of its own; the request runs in the inherited implementation.
	 */
	@Override
	public <T> T executeRequest(Class<T> c) throws MethodException,
			ConnectionException 
	{		
		return super.executeRequest(c);
	}
	
	@Override
	public WebResource.Builder getRequest() 
	{
		return super.getRequest();
	}

}
