package gov.va.med.imaging.proxy.exchange;

/**
 * Stand-in for the server's POST parameter: one entity and its mime type.
 */
public class PostParameter
{
	private final Object object;
	private final String mimeType;

	public PostParameter(Object object, String mimeType)
	{
		this.object = object;
		this.mimeType = mimeType;
	}

	public Object getObject()
	{
		return object;
	}

	public String getMimeType()
	{
		return mimeType;
	}
}
