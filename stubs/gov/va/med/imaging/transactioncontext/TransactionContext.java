package gov.va.med.imaging.transactioncontext;

import java.util.UUID;

/**
 * Stand-in for the server's transaction context: what one thread's transaction records.
 */
public class TransactionContext
{
	private final String transactionId = UUID.randomUUID().toString();
	private String dataSourceMethodAndVersion;

	public String getTransactionId()
	{
		return transactionId;
	}

	public void setDataSourceMethodAndVersion(String dataSourceMethodAndVersion)
	{
		this.dataSourceMethodAndVersion = dataSourceMethodAndVersion;
	}
}
