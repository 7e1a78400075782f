/*
 * Fetches the CAMM server version for the site behind the resolved artifact source, as a
 * DataSourceProviderVersion. getCammVersion goes through getProxy, which looks up proxy services
 * for version "1" and the metadata service type, builds the REST proxy once and keeps it in a
 * field. Errors on that path are logged and give a null result; a missing service lookup also gets
 * a debug line before its ConnectionException.
 */
package gov.va.med.imaging.cerner.datasource.v1;

import gov.va.med.imaging.artifactsource.ResolvedArtifactSource;
import gov.va.med.imaging.cerner.datasource.AbstractCernerProxyDataSourceService;
import gov.va.med.imaging.cerner.datasource.proxy.CernerProxyUtilities;
import gov.va.med.imaging.cerner.datasource.proxy.rest.v1.CernerCAMMVersionRestProxyV1;
import gov.va.med.imaging.cm.DataSourceProviderVersion;
import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.proxy.services.ProxyServiceType;
import gov.va.med.imaging.proxy.services.ProxyServices;

public class CernerVersionDataSourceServiceV1 
extends AbstractCernerProxyDataSourceService
{

	private static final String DATASOURCE_VERSION = "1";
	/**
	 * Filled lazily by getProxy and kept for the life of this object; null means no successful
	 * lookup has happened yet.
	 */
	private CernerCAMMVersionRestProxyV1 proxy = null;
	
	public CernerVersionDataSourceServiceV1(ResolvedArtifactSource resolvedArtifactSource, String protocol)
	{
		super(resolvedArtifactSource, protocol);
	}
	
	
	public DataSourceProviderVersion getCammVersion(CMDataSourceConfiguration cmDataSourceConfiguration) throws MethodException, ConnectionException 
    {
		DataSourceProviderVersion cammVersion = null;
        
		
		try
		{
			// The routing token is taken from this instance's artifact source, not from the
			// configuration argument.
			cammVersion = getProxy().getCammVersion(getResolvedArtifactSource().getArtifactSource().createRoutingToken().toRoutingTokenString());
		}
		catch (Exception X)
		{
			getLogger().warn("Exception thrown while getting CAMM Server Version.");
			return null;
		}
		

		if(cammVersion != null)
		{
			getLogger().debug("Received CAMM Server Version.");
		}

		return cammVersion;        
    }

	@Override
	protected CMDataSourceConfiguration getCernerConfiguration() {
		return (CMDataSourceConfiguration) this.getConfiguration();
	}
	
	@Override
	protected CernerCAMMVersionRestProxyV1 getProxy() 
	throws ConnectionException
	{
    	if(proxy == null)
    	{
    		ProxyServices proxyServices = getProxyServices();
    		
    		if(proxyServices == null)
    		{
    			this.getLogger().debug("CernerVersionDataSourceServiceV1 -- getProxyServices() returns NULL!");
    			// Because this throws before the assignment below, the field stays null and the
    			// lookup is tried again on the next call.
    			throw new ConnectionException("Did not receive any applicable services for site [" + this.getSite().getSiteNumber() + "]");
    		}

            proxy = new CernerCAMMVersionRestProxyV1(proxyServices, this.getCernerConfiguration(), false);
    	}
    	
    	return proxy;
	}
	
	@Override
	protected ProxyServices getProxyServices() {
		// Each call redoes the lookup and also writes its result, which may be null, into the
		// inherited cernerProxyServices field.
		return cernerProxyServices = CernerProxyUtilities.getProxyServices(getCernerConfiguration(), getSite().getSiteNumber(), getProxyName(), getDataSourceVersion(), getProxyServiceType());
	}
	
	@Override
    protected ProxyServiceType getProxyServiceType()
    {
    	return ProxyServiceType.metadata;
    }
    
    @Override
    protected String getProxyName() 
    {
    	return CERNER_PROXY_SERVICE_NAME;
    }

	@Override
	protected String getDataSourceVersion() 
	{
		return DATASOURCE_VERSION;
	}


}
