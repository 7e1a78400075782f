package gov.va.med;

/**
 * Stand-in for the server's routing token: names the site that a request is routed to.
 */
public class RoutingToken
{
	private final String repositoryId;

	public RoutingToken(String repositoryId)
	{
		this.repositoryId = repositoryId;
	}

	public String toRoutingTokenString()
	{
		return "urn:routingtoken:" + repositoryId;
	}
}
