/*
 * Issues HTTP POST requests to a Cerner REST endpoint with Jersey, taking a URL, a media type
 * given as either a String or a MediaType, a metadata timeout, a username, a password and a debug
 * flag. executeRequest first attaches each supplied PostParameter as the request entity and then
 * hands off to the inherited executeRequest. executeMethodInternal supplies the POST call itself.
 */
package gov.va.med.imaging.cerner.datasource.proxy.rest;

import com.sun.jersey.api.client.ClientResponse;

import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.proxy.exchange.PostParameter;

import javax.ws.rs.core.MediaType;

public class CernerRestPostClient
extends AbstractCernerRestPostClient
{

	public CernerRestPostClient(String url, String mediaType,
			int metadataTimeoutMs, String username,
			String password, boolean isDebug) 
	{
		super(url, mediaType, metadataTimeoutMs, username, password, isDebug);
	}

	public CernerRestPostClient(String url, MediaType mediaType,
			int metadataTimeoutMs, String username,
			String password, boolean isDebug) 
	{
		super(url, mediaType, metadataTimeoutMs, username, password, isDebug);
	}
	
	@Override
    public <T> T executeRequest(Class<T> c, PostParameter ... postParameter)
    throws MethodException, ConnectionException
    {
        // A null varargs array skips body building. Each parameter's object is passed with its own
        // MIME type, and all of this happens before the inherited executeRequest runs.
        if (postParameter != null)
        {
            for(PostParameter pp : postParameter)
            {
                this.getRequest().entity(pp.getObject(), pp.getMimeType());
            }
        }
        getLogger().debug("Finished building request message body.  Now executing the Request.");
        return super.executeRequest(c);
    }

	@Override
    protected <T> ClientResponse executeMethodInternal(Class<T> c)
    {
        return  this.getRequest().post(ClientResponse.class);
    }
}
