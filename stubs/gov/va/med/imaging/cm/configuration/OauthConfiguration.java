package gov.va.med.imaging.cm.configuration;

/**
 * Stand-in for the server's OAuth configuration: its password, read and written as XML by
 * ProviderConfiguration, and the certificate settings that a caller copies in.
 */
public class OauthConfiguration
{
	private ConfigurationPassword oauthPwd;
	private String certAlias;
	private String keystoreFilename;
	private String keystoreInphrase;
	private String truststoreFilename;
	private String truststoreInphrase;

	public ConfigurationPassword getOauthPwd()
	{
		return oauthPwd;
	}

	public void setOauthPwd(ConfigurationPassword oauthPwd)
	{
		this.oauthPwd = oauthPwd;
	}

	public void setCertAlias(String certAlias)
	{
		this.certAlias = certAlias;
	}

	public void setKeystoreFilename(String keystoreFilename)
	{
		this.keystoreFilename = keystoreFilename;
	}

	public void setKeystoreInphrase(String keystoreInphrase)
	{
		this.keystoreInphrase = keystoreInphrase;
	}

	public void setTruststoreFilename(String truststoreFilename)
	{
		this.truststoreFilename = truststoreFilename;
	}

	public void setTruststoreInphrase(String truststoreInphrase)
	{
		this.truststoreInphrase = truststoreInphrase;
	}
}
