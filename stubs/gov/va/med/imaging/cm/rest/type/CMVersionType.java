package gov.va.med.imaging.cm.rest.type;

/**
 * Stand-in for the server's CAMM version type, bound from the JSON that CAMM answers.
 */
public class CMVersionType
{
	private String artifactName;
	private String version;
	private String buildDateTime;

	public String getArtifactName()
	{
		return artifactName;
	}

	public void setArtifactName(String artifactName)
	{
		this.artifactName = artifactName;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public String getBuildDateTime()
	{
		return buildDateTime;
	}

	public void setBuildDateTime(String buildDateTime)
	{
		this.buildDateTime = buildDateTime;
	}
}
