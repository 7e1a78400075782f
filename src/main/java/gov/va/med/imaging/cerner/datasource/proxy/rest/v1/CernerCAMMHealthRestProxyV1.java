/*
 * Checks the health of a CAMM server by sending a JSON GET to the camm/meta/health path and
 * returning the version string read from the reply. getCammHealth takes the current transaction
 * for logging, records the method name, builds the URL from the service path with an empty
 * parameter map, and runs a CernerRestGetClient. That client is configured with the CAMM service
 * user, the metadata timeout and the CAMM debug flag. The security and instance header hooks are
 * left empty, and the proxy reports itself as a metadata service.
 */
package gov.va.med.imaging.cerner.datasource.proxy.rest.v1;

import gov.va.med.imaging.cerner.datasource.proxy.rest.AbstractCernerRestProxy;
import gov.va.med.imaging.cerner.datasource.proxy.rest.CernerRestGetClient;
import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.cm.rest.type.CMVersionType;
import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.proxy.services.ProxyServiceType;
import gov.va.med.imaging.proxy.services.ProxyServices;
import gov.va.med.imaging.transactioncontext.TransactionContext;
import gov.va.med.imaging.transactioncontext.TransactionContextFactory;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.MediaType;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;

public class CernerCAMMHealthRestProxyV1 
extends AbstractCernerRestProxy
{

	public CernerCAMMHealthRestProxyV1(ProxyServices proxyServices,
			CMDataSourceConfiguration cernerServerConfiguration,
			boolean instanceUrlEscaped)
	throws ConnectionException, IllegalArgumentException
	{
		super(proxyServices, cernerServerConfiguration, instanceUrlEscaped);
	}

	/**
	 * Returns null when the server reply maps to no CMVersionType, and MethodException and
	 * ConnectionException from the request pass through unchanged. The routing token appears only
	 * in the log message.
	 */
	public String getCammHealth( String routingTokenString )  
	throws MethodException, ConnectionException
	{
		
	  	TransactionContext transactionContext = TransactionContextFactory.get();
	  	getLogger().info("getCammHealth, Transaction [" + transactionContext.getTransactionId() + "] initiated to '" + routingTokenString + "'.");
	  	
	  	setDataSourceMethodAndVersion("getCammHealth V1");

  		// The health call needs no query or path parameters, so an empty map is passed.
  		Map<String, String> urlParameterKeyValues = new HashMap<String, String>();
		String url = this.getWebResourceUrl(getRestServicePath(), urlParameterKeyValues);
		String username = this.getCernerServerConfiguration().getCammServiceUser();

		// The client is built on every call, so the user and debug flag are read from the
		// configuration each time.
		CernerRestGetClient getClient = new CernerRestGetClient(url, MediaType.APPLICATION_JSON_TYPE, getMetadataTimeoutMs(), username, 
				getCernerServerConfiguration().isCammDebug() );
		
		CMVersionType result = getClient.executeRequest(CMVersionType.class);
		
		if(result == null){
			getLogger().error("Got null results from CAMM Server");
			return null;
		}
	
		getLogger().info("getCammHealth, Transaction [" + transactionContext.getTransactionId() + "] returned [" + (result == null ? "null" : "not null") + "] CMVersionType.");
		return result.getVersion();
	}
	
	@Override
	public ProxyServiceType getProxyServiceType()
	{
		return ProxyServiceType.metadata;
	}

	@Override
	protected String getRestServicePath() {
		return "camm/meta/health";
	}

	/**
	 * Left empty, so this proxy adds no security context to HttpMethodBase requests; the CAMM
	 * service user is handed to the GET client instead.
	 */
	@Override
	protected void addSecurityContextToHeader(HttpClient client,
			HttpMethodBase httpMethod, boolean includeVistaSecurityContext) 
	{
		
	}

	@Override
	protected void addOptionalInstanceHeaders(HttpMethodBase httpMethod) 
	{
		
	}

}
