package gov.va.med.imaging.proxy.services;

/**
 * Stand-in for the server's proxy service types.
 */
public enum ProxyServiceType
{
	image, metadata
}
