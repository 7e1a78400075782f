/*
 * Abstract base for Cerner data source services that reach the remote CAMM service through a
 * proxy. It fixes the service name and protocol constants and leaves to subclasses how the proxy
 * object, its ProxyServices, its name and its image or metadata type are obtained. Subclasses
 * share a routing token string taken from the resolved artifact source.
 */
package gov.va.med.imaging.cerner.datasource;

import gov.va.med.imaging.artifactsource.ResolvedArtifactSource;
import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.proxy.services.ProxyServiceType;
import gov.va.med.imaging.proxy.services.ProxyServices;

public abstract class AbstractCernerProxyDataSourceService
    extends AbstractCernerDataSourceService
{
    public static final String CERNER_PROXY_SERVICE_NAME = "CAMM";
    public static final String SUPPORTED_PROTOCOL = "cm";
    /**
     * Starts as null; nothing here assigns it, so subclasses must fill it before using it.
     */
    protected ProxyServices cernerProxyServices = null;
    
    public AbstractCernerProxyDataSourceService(ResolvedArtifactSource artifact, String protocol)
    {
        super(artifact, protocol);
    }
    
    /**
     * Builds a fresh routing token from the artifact source on every call and returns its string
     * form.
     */
    protected String getRoutingTokenString()
    {
    	return getResolvedArtifactSource().getArtifactSource().createRoutingToken().toRoutingTokenString();
    }
    
    @Override
    protected abstract Object getProxy() throws ConnectionException;
    
    protected abstract ProxyServices getProxyServices();
    
    /**
     * Get the name of the proxy to request from the ProxyLocatorService
     * 
     */
    protected abstract String getProxyName();
    
    /**
     * Returns the service type, i.e., image or metadata
     * 
     * @return
     */
    protected abstract ProxyServiceType getProxyServiceType();

}
