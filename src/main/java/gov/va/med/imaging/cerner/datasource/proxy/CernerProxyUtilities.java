/*
 * Static helpers for the Cerner data source. They build a ProxyServices holding one CAMM endpoint,
 * look up a Cerner person id by loading the CM and OAuth configurations and copying the CM
 * keystore and truststore settings into the OAuth one, and check CAMM version compatibility. The
 * version check runs at most once per class load, with its result kept in static fields. Health
 * and ping calls turn failures into the string "unknown" instead of throwing.
 */
package gov.va.med.imaging.cerner.datasource.proxy;

import gov.va.med.PatientIdentifier;
import gov.va.med.imaging.artifactsource.ResolvedArtifactSource;
import gov.va.med.imaging.cerner.datasource.v1.CernerHealthDataSourceServiceV1;
import gov.va.med.imaging.cerner.datasource.v1.CernerPingDataSourceServiceV1;
import gov.va.med.imaging.cerner.datasource.v1.CernerVersionDataSourceServiceV1;
import gov.va.med.imaging.cm.DataSourceProviderVersion;
import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.cm.configuration.OauthConfiguration;
import gov.va.med.imaging.cm.rest.proxy.CMCernerPersonId;
import gov.va.med.imaging.cm.util.CMCommonUtilities;
import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.datasource.ProviderConfiguration;
import gov.va.med.imaging.exchange.business.Version;
import gov.va.med.imaging.proxy.services.ProxyServiceType;
import gov.va.med.imaging.proxy.services.ProxyServices;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CernerProxyUtilities 
{

    private static final Logger logger = LogManager.getLogger(CernerProxyUtilities.class);
    private static final String VERSION_CHECKED = "CHECKED";
    private static final String VERSION_NOT_CHECKED = "NOTCHECKED";
    /**
     * Shared by every caller and changed only inside the synchronized version check; "CHECKED"
     * means a result is already fixed in versionCompatible.
     */
    private static String versionChecked = VERSION_NOT_CHECKED;
    private static boolean versionCompatible = false;
    
	/**
	 * Returns a CernerProxyServices with exactly one CernerProxyService for the given type, built
	 * from the configured CAMM host and port.
	 */
	public static ProxyServices getProxyServices(CMDataSourceConfiguration cernerServerConfiguration, 
												 String siteNumber, 
												 String serviceName, 
												 String datasourceVersion,
												 ProxyServiceType proxyServiceType)
	{
		String host = cernerServerConfiguration.getCammServiceHost();
		int port = cernerServerConfiguration.getCammServicePort();
		// The site number stored on the result comes from the configuration, not from the
		// siteNumber argument.
		String alienSiteNumber = cernerServerConfiguration.getCernerSiteNumber();
		CernerProxyServices proxyServices = new CernerProxyServices(alienSiteNumber);
		proxyServices.add(new CernerProxyService(cernerServerConfiguration, host, port, proxyServiceType));
		return proxyServices;   
	}
	
	/**
	 * 
	 * @param routingTokenString
	 * @param vixIdentifier
	 * @return
	 * @throws MethodException
	 */
	public static String getCernerPatientId(String routingTokenString, PatientIdentifier vixIdentifier)
		throws MethodException
	{
    	// Looks up the CM configuration by provider name and version 1.0.
    	ProviderConfiguration providerConfiguration = new ProviderConfiguration("CMDataSourceProvider", 1.0);
    	
    	CMDataSourceConfiguration cmDataSourceConfiguration;
		try 
		{
			cmDataSourceConfiguration = (CMDataSourceConfiguration)providerConfiguration.loadConfiguration();
	    	
	    	// One unencrypted password among the three is enough to store the whole configuration
	    	// again.
	    	if(cmDataSourceConfiguration.getCammServicePwd().isEncrypted() == false || 
	    			cmDataSourceConfiguration.getKeystorePwd().isEncrypted() == false ||
	    			cmDataSourceConfiguration.getTruststorePwd().isEncrypted() == false)
	        {
	        	// save the configuration so that the next time it is loaded it will be encrypted
	        	providerConfiguration.store(cmDataSourceConfiguration);
	        }			
		} 
		catch (IOException e) 
		{
			// Load and store failures are logged and give null rather than an exception, so
			// callers must check for null.
			logger.error(e);
			return null;
		}
		
    	ProviderConfiguration oauthProviderConfiguration = new ProviderConfiguration("OauthConfiguration", 1.0);
    	OauthConfiguration oauthConfiguration;
		try 
		{
			oauthConfiguration = (OauthConfiguration)oauthProviderConfiguration.loadConfiguration();
	        
	    	if(oauthConfiguration.getOauthPwd().isEncrypted() == false)
	        {
	        	// save the configuration so that the next time it is loaded it will be encrypted
	        	oauthProviderConfiguration.store(oauthConfiguration);
	        }
	    	
	    	// These values come from the CM configuration and are set after any store above, so
	    	// that store does not save them with the OAuth configuration.
	    	oauthConfiguration.setCertAlias(cmDataSourceConfiguration.getCertAlias());
	    	oauthConfiguration.setKeystoreFilename(cmDataSourceConfiguration.getKeystoreUrl());
	    	oauthConfiguration.setKeystoreInphrase(cmDataSourceConfiguration.getKeystorePwd().getValue());
	    	oauthConfiguration.setTruststoreFilename(cmDataSourceConfiguration.getTruststoreUrl());
	    	oauthConfiguration.setTruststoreInphrase(cmDataSourceConfiguration.getTruststorePwd().getValue());
		} 
		catch (IOException e) 
		{
			logger.error(e);
			return null;
		}
		
    	// The patient identifier's value is the key sent to the person id lookup.
    	CMCernerPersonId cernerPersonId = 
    			CMCommonUtilities.getCernerPersonId(cmDataSourceConfiguration, oauthConfiguration, vixIdentifier.getValue());
    	return cernerPersonId.getCernerPersonId();
	}
	
	/**
	 * Synchronized so that only one thread runs the remote check. The flag is set to CHECKED
	 * before the remote call, so a first call that fails or finds a mismatch leaves
	 * versionCompatible false, and every later call returns false without asking CAMM again.
	 */
	public static synchronized boolean isCernerVersionCompatible(ResolvedArtifactSource resolvedArtifactSource,
												    CMDataSourceConfiguration cmDataSourceConfiguration)
	{
		if (versionChecked.equalsIgnoreCase(VERSION_CHECKED))
		{
			return versionCompatible;
		}
		
		try
		{
			versionChecked = VERSION_CHECKED;
			
			CernerVersionDataSourceServiceV1 versionService = new CernerVersionDataSourceServiceV1(resolvedArtifactSource, cmDataSourceConfiguration.getCammProtocol());
			DataSourceProviderVersion actualCammVersion = versionService.getCammVersion(cmDataSourceConfiguration);
			String artifact = cmDataSourceConfiguration.getCammExpectedArtifactName();
			String version = cmDataSourceConfiguration.getCammExpectedVersion();
			// Built with a null build date-time, because only the artifact name and version are
			// compared.
			DataSourceProviderVersion expectedCammVersion = new DataSourceProviderVersion(artifact, version, null);
			
			if (actualCammVersion == null || actualCammVersion.getArtifactName() == null || expectedCammVersion == null || expectedCammVersion.getArtifactName() == null)
			{
				logger.error("Failed to determine if Cerner version is compatible. CammVersion or ArtifactName is null.");
				return false;
			}
			// The artifact name must match, ignoring case.
			if (actualCammVersion.getArtifactName().equalsIgnoreCase(expectedCammVersion.getArtifactName()) == false)
			{
				logger.error("Failed to determine if Cerner version is compatible. ArtifactName is does not match.");
				return false;
			}
			
			Version ver1 = new Version(expectedCammVersion.getVersion());
			Version ver2 = new Version(actualCammVersion.getVersion());
			
			// A compareTo result of exactly -1 rejects the actual version. For example, if
			// expected compares below actual, the method returns false; if they are equal, it
			// continues to the success path.
			if (ver1.compareTo(ver2) == -1 ) // expected version less than actual version
			{
				return false;
			}
		}
		catch (MethodException mX)
		{
			logger.error("Failed to determine if Cerner version is compatible.");
			return false;
		}
		catch (ConnectionException cX)
		{
			logger.error("Failed to determine if Cerner version is compatible.");
			return false;
		}
		
		// Reached only when the artifact name matches and the version test passes; later calls
		// return this cached true.
		versionCompatible = true;
		return true;
	}

	/**
	 * Asks CAMM for its health through a V1 health service on the configured protocol. Method and
	 * connection failures are logged and give "unknown".
	 */
	public static String getCernerHealth (ResolvedArtifactSource resolvedArtifactSource, 
							   	          CMDataSourceConfiguration cmDataSourceConfiguration)
	{
		try
		{
			CernerHealthDataSourceServiceV1 healthService = new CernerHealthDataSourceServiceV1(resolvedArtifactSource, cmDataSourceConfiguration.getCammProtocol());
			return healthService.getCammHealth(cmDataSourceConfiguration);
		}
		catch (MethodException mX)
		{
			logger.error("Failed to determine Cerner health.");
			return "unknown";
		}
		catch (ConnectionException cX)
		{
			logger.error("Failed to determine Cerner health.");
			return "unknown";
		}
		
	}
	
	/**
	 * Pings CAMM through a V1 ping service. Failures are logged with the same message as the
	 * health check and give "unknown".
	 */
	public static String getCernerPing(ResolvedArtifactSource resolvedArtifactSource, 
		       						   CMDataSourceConfiguration cmDataSourceConfiguration)
	{
		try
		{
			CernerPingDataSourceServiceV1 pingService = new CernerPingDataSourceServiceV1(resolvedArtifactSource, cmDataSourceConfiguration.getCammProtocol());
			return pingService.getCammPing(cmDataSourceConfiguration);
		}
		catch (MethodException mX)
		{
			logger.error("Failed to determine Cerner health.");
			return "unknown";
		}
		catch (ConnectionException cX)
		{
			logger.error("Failed to determine Cerner health.");
			return "unknown";
		}
		
	}
	
}
