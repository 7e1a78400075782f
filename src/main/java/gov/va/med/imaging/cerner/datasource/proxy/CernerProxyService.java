package gov.va.med.imaging.cerner.datasource.proxy;

import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.proxy.services.AbstractProxyService;
import gov.va.med.imaging.proxy.services.ProxyService;
import gov.va.med.imaging.proxy.services.ProxyServiceType;

/**
 * This is the implementation of ProxyService as it applies only to a single
 * remote service of a particular type.  A connection to a Cerner proxy uses 2 such
 * services, an Ingest service for Image creation and a Create Note service for
 * Note creation.
 * 
 *
 */
public class CernerProxyService
extends AbstractProxyService 
implements ProxyService
{
   /**
    * Set up the necessary values from the configuration item
    * @param cernerServerConfiguration
    * @param host
    * @param port
    * @param proxyServiceType
    */
   public CernerProxyService(CMDataSourceConfiguration cernerServerConfiguration, 
                                         String host, 
                                         int port, 
                                         ProxyServiceType proxyServiceType) 
   {  
     this.host = host;
     this.port = port;
     // The password is read through getValue(), the same accessor used for the other stored
     // passwords.
     this.credentials = cernerServerConfiguration.getCammServicePwd().getValue();
     this.uid = cernerServerConfiguration.getCammServiceUser();
     this.proxyServiceType = proxyServiceType;
     
     // Only image and metadata set operationPath and protocol; any other type leaves both as
     // inherited.
     if(proxyServiceType == ProxyServiceType.image)
     {
        // Plain concatenation with no separator, so any slash between the service path and the
        // ingest path must already be in one of them.
        this.operationPath = cernerServerConfiguration.getCammServicePath() + cernerServerConfiguration.getCammIngestImagePath();
        this.protocol = cernerServerConfiguration.getCammProtocol();
     }
     else if(proxyServiceType == ProxyServiceType.metadata)
     {
        // Same concatenation as the image case, but ending in the create-note path.
        this.operationPath = cernerServerConfiguration.getCammServicePath() + cernerServerConfiguration.getCammCreateNotePath();
        this.protocol = cernerServerConfiguration.getCammProtocol();
     }
   }

}
