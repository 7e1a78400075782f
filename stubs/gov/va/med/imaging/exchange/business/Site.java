package gov.va.med.imaging.exchange.business;

/**
 * Stand-in for the server's site: only its number.
 */
public class Site
{
	private final String siteNumber;

	public Site(String siteNumber)
	{
		this.siteNumber = siteNumber;
	}

	public String getSiteNumber()
	{
		return siteNumber;
	}
}
