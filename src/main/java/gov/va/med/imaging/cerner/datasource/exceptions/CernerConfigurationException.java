/*
 * Checked exception for Cerner configuration errors; each of its four constructors passes its
 * message and cause, or neither, straight to Exception.
 */
package gov.va.med.imaging.cerner.datasource.exceptions;

public class CernerConfigurationException
extends Exception
{

	private static final long serialVersionUID = 7617250467990562282L;

	public CernerConfigurationException()
	{
		super();
	}

	/**
	 * @param message
	 * @param cause
	 */
	public CernerConfigurationException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public CernerConfigurationException(String message)
	{
		super(message);
	}

	/**
	 * @param cause
	 */
	public CernerConfigurationException(Throwable cause)
	{
		super(cause);
	}

}
