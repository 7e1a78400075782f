package gov.va.med.imaging.artifactsource;

/**
 * Stand-in for the server's resolved artifact source: the artifact source that a data source serves.
 */
public class ResolvedArtifactSource
{
	private final ArtifactSource artifactSource;

	public ResolvedArtifactSource(ArtifactSource artifactSource)
	{
		this.artifactSource = artifactSource;
	}

	public ArtifactSource getArtifactSource()
	{
		return artifactSource;
	}
}
