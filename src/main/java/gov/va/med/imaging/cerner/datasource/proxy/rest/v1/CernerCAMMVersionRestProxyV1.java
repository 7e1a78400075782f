/*
 * Reads the version of a CAMM server with a JSON GET to camm/meta/version and turns the reply into
 * a DataSourceProviderVersion. getCammVersion logs under the current transaction, records the
 * method name, builds the URL with an empty parameter map, and runs a CernerRestGetClient. That
 * client uses the CAMM service user, the metadata timeout and the CAMM debug flag. The whole
 * CMVersionType reply goes to CernerDataSourceTranslator, rather than being cut down to its
 * version string as the health and ping proxies do. The header hooks are empty and the service
 * type is metadata.
 */
package gov.va.med.imaging.cerner.datasource.proxy.rest.v1;

import gov.va.med.imaging.cerner.datasource.CernerDataSourceTranslator;
import gov.va.med.imaging.cerner.datasource.proxy.rest.AbstractCernerRestProxy;
import gov.va.med.imaging.cerner.datasource.proxy.rest.CernerRestGetClient;
import gov.va.med.imaging.cm.DataSourceProviderVersion;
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

public class CernerCAMMVersionRestProxyV1 
extends AbstractCernerRestProxy
{

	public CernerCAMMVersionRestProxyV1(ProxyServices proxyServices,
			CMDataSourceConfiguration cernerServerConfiguration,
			boolean instanceUrlEscaped)
	throws ConnectionException, IllegalArgumentException
	{
		super(proxyServices, cernerServerConfiguration, instanceUrlEscaped);
	}

	/**
	 * Returns null if no CMVersionType comes back; otherwise it returns the translator's result.
	 * MethodException and ConnectionException from the request are not caught here.
	 */
	public DataSourceProviderVersion getCammVersion( String routingTokenString )  
	throws MethodException, ConnectionException
	{
	  	TransactionContext transactionContext = TransactionContextFactory.get();
	  	getLogger().info("getCammVersion, Transaction [" + transactionContext.getTransactionId() + "] initiated to '" + routingTokenString + "'.");
	  	
	  	setDataSourceMethodAndVersion("getCammVersion V1");

  		Map<String, String> urlParameterKeyValues = new HashMap<String, String>();
		String url = this.getWebResourceUrl(getRestServicePath(), urlParameterKeyValues);
		String username = this.getCernerServerConfiguration().getCammServiceUser();

		// The client is built per call, so the configured user and debug flag are read again on
		// every request.
		CernerRestGetClient getClient = new CernerRestGetClient(url, MediaType.APPLICATION_JSON_TYPE, getMetadataTimeoutMs(), username, 
				getCernerServerConfiguration().isCammDebug() );
		
		CMVersionType resultType = getClient.executeRequest(CMVersionType.class);
		
		if(resultType == null){
			getLogger().error("Got null results from CAMM Server");
			return null;
		}
	
		getLogger().info("getCammVersion, Transaction [" + transactionContext.getTransactionId() + "] returned [" + (resultType == null ? "null" : "not null") + "] CMVersionType.");
		return CernerDataSourceTranslator.translate(resultType);
	}

	@Override
	protected String getRestServicePath() {
		return "camm/meta/version";
	}

	/**
	 * Left empty, so no security context headers are added by this proxy.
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

	/**
	 * Classes this proxy as a metadata service, the same as the health and ping proxies.
	 */
	@Override
	protected ProxyServiceType getProxyServiceType() {
		return ProxyServiceType.metadata;
	}
	
}
