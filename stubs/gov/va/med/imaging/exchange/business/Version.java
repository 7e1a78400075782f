package gov.va.med.imaging.exchange.business;

/**
 * Stand-in for the server's version: a dotted number such as 2.1.3, compared part by part,
 * a missing part counting as 0.
 */
public class Version
implements Comparable<Version>
{
	private final String[] parts;

	public Version(String version)
	{
		this.parts = version.trim().split("\\.");
	}

	@Override
	public int compareTo(Version that)
	{
		for (int index = 0; index < Math.max(parts.length, that.parts.length); index++)
		{
			int difference = Integer.compare(part(index), that.part(index));
			if (difference != 0)
			{
				return difference < 0 ? -1 : 1;
			}
		}
		return 0;
	}

	private int part(int index)
	{
		return index < parts.length ? Integer.parseInt(parts[index]) : 0;
	}
}
