package gov.va.med.imaging.artifactsource;

import gov.va.med.RoutingToken;

/**
 * Stand-in for the server's artifact source: one site, named by its repository id (the site number).
 */
public class ArtifactSource
{
	private final String repositoryId;

	public ArtifactSource(String repositoryId)
	{
		this.repositoryId = repositoryId;
	}

	public String getRepositoryId()
	{
		return repositoryId;
	}

	public RoutingToken createRoutingToken()
	{
		return new RoutingToken(repositoryId);
	}
}
