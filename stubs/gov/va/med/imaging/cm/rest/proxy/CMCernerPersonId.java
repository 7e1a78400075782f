package gov.va.med.imaging.cm.rest.proxy;

/**
 * Stand-in for the server's answer to a Cerner person look-up.
 */
public class CMCernerPersonId
{
	private final String cernerPersonId;

	public CMCernerPersonId(String cernerPersonId)
	{
		this.cernerPersonId = cernerPersonId;
	}

	public String getCernerPersonId()
	{
		return cernerPersonId;
	}
}
