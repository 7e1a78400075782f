/*
 * Checked exception with a message and optional cause.
 */
package gov.va.med.imaging.core.interfaces.exceptions;

/**
 * Stand-in for the server's checked MethodException.
 */
public class MethodException
extends Exception
{
	private static final long serialVersionUID = 1L;

	public MethodException(String message)
	{
		super(message);
	}

	public MethodException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
