package gov.va.med.imaging.transactioncontext;

/**
 * Stand-in for the server's transaction context factory: one context for each thread.
 */
public class TransactionContextFactory
{
	private static final ThreadLocal<TransactionContext> context = new ThreadLocal<TransactionContext>()
	{
		@Override
		protected TransactionContext initialValue()
		{
			return new TransactionContext();
		}
	};

	public static TransactionContext get()
	{
		return context.get();
	}
}
