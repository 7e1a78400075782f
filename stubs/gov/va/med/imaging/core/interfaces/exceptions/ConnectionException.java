/*
 * Checked exception with a message and optional cause.
 */
package gov.va.med.imaging.core.interfaces.exceptions;

/**
 * Stand-in for the server's checked ConnectionException.
 */
public class ConnectionException
extends Exception
{
	private static final long serialVersionUID = 1L;

	public ConnectionException(String message)
	{
		super(message);
	}

	public ConnectionException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
