/*
 * Each field is a bean property whose setter stores the value as given, with no checks, and whose
 * getter returns it unchanged. A property that the XML leaves out keeps Java's default: null, 0 or
 * false.
 */
package gov.va.med.imaging.cm.configuration;

/**
 * Stand-in for the server's CM data source configuration: a bean that ProviderConfiguration
 * reads and writes as XML.
 */
public class CMDataSourceConfiguration
{
	private String cammServiceHost;
	private int cammServicePort;
	private String cammProtocol;
	private String cammServicePath;
	private String cammIngestImagePath;
	private String cammCreateNotePath;
	private String cammServiceUser;
	private ConfigurationPassword cammServicePwd;
	private String cernerSiteNumber;
	private String cammExpectedArtifactName;
	private String cammExpectedVersion;
	private boolean cammDebug;
	private String certAlias;
	private String keystoreUrl;
	private ConfigurationPassword keystorePwd;
	private String truststoreUrl;
	private ConfigurationPassword truststorePwd;

	public String getCammServiceHost()
	{
		return cammServiceHost;
	}

	public void setCammServiceHost(String cammServiceHost)
	{
		this.cammServiceHost = cammServiceHost;
	}

	public int getCammServicePort()
	{
		return cammServicePort;
	}

	public void setCammServicePort(int cammServicePort)
	{
		this.cammServicePort = cammServicePort;
	}

	public String getCammProtocol()
	{
		return cammProtocol;
	}

	public void setCammProtocol(String cammProtocol)
	{
		this.cammProtocol = cammProtocol;
	}

	public String getCammServicePath()
	{
		return cammServicePath;
	}

	public void setCammServicePath(String cammServicePath)
	{
		this.cammServicePath = cammServicePath;
	}

	public String getCammIngestImagePath()
	{
		return cammIngestImagePath;
	}

	public void setCammIngestImagePath(String cammIngestImagePath)
	{
		this.cammIngestImagePath = cammIngestImagePath;
	}

	public String getCammCreateNotePath()
	{
		return cammCreateNotePath;
	}

	public void setCammCreateNotePath(String cammCreateNotePath)
	{
		this.cammCreateNotePath = cammCreateNotePath;
	}

	public String getCammServiceUser()
	{
		return cammServiceUser;
	}

	public void setCammServiceUser(String cammServiceUser)
	{
		this.cammServiceUser = cammServiceUser;
	}

	public ConfigurationPassword getCammServicePwd()
	{
		return cammServicePwd;
	}

	public void setCammServicePwd(ConfigurationPassword cammServicePwd)
	{
		this.cammServicePwd = cammServicePwd;
	}

	public String getCernerSiteNumber()
	{
		return cernerSiteNumber;
	}

	public void setCernerSiteNumber(String cernerSiteNumber)
	{
		this.cernerSiteNumber = cernerSiteNumber;
	}

	public String getCammExpectedArtifactName()
	{
		return cammExpectedArtifactName;
	}

	public void setCammExpectedArtifactName(String cammExpectedArtifactName)
	{
		this.cammExpectedArtifactName = cammExpectedArtifactName;
	}

	public String getCammExpectedVersion()
	{
		return cammExpectedVersion;
	}

	public void setCammExpectedVersion(String cammExpectedVersion)
	{
		this.cammExpectedVersion = cammExpectedVersion;
	}

	public boolean isCammDebug()
	{
		return cammDebug;
	}

	public void setCammDebug(boolean cammDebug)
	{
		this.cammDebug = cammDebug;
	}

	public String getCertAlias()
	{
		return certAlias;
	}

	public void setCertAlias(String certAlias)
	{
		this.certAlias = certAlias;
	}

	public String getKeystoreUrl()
	{
		return keystoreUrl;
	}

	public void setKeystoreUrl(String keystoreUrl)
	{
		this.keystoreUrl = keystoreUrl;
	}

	public ConfigurationPassword getKeystorePwd()
	{
		return keystorePwd;
	}

	public void setKeystorePwd(ConfigurationPassword keystorePwd)
	{
		this.keystorePwd = keystorePwd;
	}

	public String getTruststoreUrl()
	{
		return truststoreUrl;
	}

	public void setTruststoreUrl(String truststoreUrl)
	{
		this.truststoreUrl = truststoreUrl;
	}

	public ConfigurationPassword getTruststorePwd()
	{
		return truststorePwd;
	}

	public void setTruststorePwd(ConfigurationPassword truststorePwd)
	{
		this.truststorePwd = truststorePwd;
	}
}
