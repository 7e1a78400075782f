/*
 * Pings a CAMM server with a JSON GET and returns the version string read from the reply. Unlike
 * the health and version proxies, its service path is empty, so the request goes to whatever URL
 * getWebResourceUrl builds without a path. getCammPing logs under the current transaction, records
 * the method name, and runs a CernerRestGetClient. That client is set up with the CAMM service
 * user, the metadata timeout and the CAMM debug flag.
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

public class CernerCAMMPingRestProxyV1 
extends AbstractCernerRestProxy
{

	public CernerCAMMPingRestProxyV1(ProxyServices proxyServices,
			CMDataSourceConfiguration cernerServerConfiguration,
			boolean instanceUrlEscaped)
	throws ConnectionException, IllegalArgumentException
	{
		super(proxyServices, cernerServerConfiguration, instanceUrlEscaped);
	}

	/**
	 * Returns null when the reply maps to no CMVersionType, and request exceptions pass through
	 * unchanged. The routing token is used only in the first log line.
	 */
	public String getCammPing( String routingTokenString )  
	throws MethodException, ConnectionException
	{
		
	  	TransactionContext transactionContext = TransactionContextFactory.get();
	  	getLogger().info("getCammPing, Transaction [" + transactionContext.getTransactionId() + "] initiated to '" + routingTokenString + "'.");
	  	
	  	setDataSourceMethodAndVersion("getCammPing V1");

  		Map<String, String> urlParameterKeyValues = new HashMap<String, String>();
		String url = this.getWebResourceUrl(getRestServicePath(), urlParameterKeyValues);
		String username = this.getCernerServerConfiguration().getCammServiceUser();

		CernerRestGetClient getClient = new CernerRestGetClient(url, MediaType.APPLICATION_JSON_TYPE, getMetadataTimeoutMs(), username, 
				getCernerServerConfiguration().isCammDebug() );
		
		CMVersionType result = getClient.executeRequest(CMVersionType.class);
		
		// A null result is logged as an error and returned as null rather than thrown.
		if(result == null){
			getLogger().error("Got null results from CAMM Server");
			return null;
		}
	
		getLogger().info("getCammPing, Transaction [" + transactionContext.getTransactionId() + "] returned [" + (result == null ? "null" : "not null") + "] CMVersionType.");
		return result.getVersion();
	}
	
	@Override
	public ProxyServiceType getProxyServiceType()
	{
		return ProxyServiceType.metadata;
	}

	@Override
	protected String getRestServicePath() {
		// Returns an empty path, so getCammPing targets the URL built from no service path.
		return "";
	}

	/**
	 * Left empty, so this proxy adds no security context headers.
	 */
	@Override
	protected void addSecurityContextToHeader(HttpClient client,
			HttpMethodBase httpMethod, boolean includeVistaSecurityContext) 
	{
		
	}

	/**
	 * Left empty, so no optional instance headers are added.
	 */
	@Override
	protected void addOptionalInstanceHeaders(HttpMethodBase httpMethod) 
	{
		
	}

}
