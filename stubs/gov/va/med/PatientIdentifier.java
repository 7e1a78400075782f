package gov.va.med;

/**
 * Stand-in for the server's patient identifier: holds only the patient's ICN.
 */
public class PatientIdentifier
{
	private final String value;

	public PatientIdentifier(String value)
	{
		this.value = value;
	}

	public String getValue()
	{
		return value;
	}
}
