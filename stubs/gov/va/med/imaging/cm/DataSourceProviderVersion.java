package gov.va.med.imaging.cm;

/**
 * Stand-in for the server's description of a data source provider's version.
 */
public class DataSourceProviderVersion
{
	private final String artifactName;
	private final String version;
	private final String buildDateTime;

	public DataSourceProviderVersion(String artifactName, String version, String buildDateTime)
	{
		this.artifactName = artifactName;
		this.version = version;
		this.buildDateTime = buildDateTime;
	}

	public String getArtifactName()
	{
		return artifactName;
	}

	public String getVersion()
	{
		return version;
	}
}
