package gov.va.med.imaging.proxy.services;

/**
 * Stand-in for the server's description of one remote service that a proxy talks to.
 */
public interface ProxyService
{
	String getHost();

	int getPort();

	String getProtocol();

	String getOperationPath();

	String getUid();

	String getCredentials();

	ProxyServiceType getProxyServiceType();
}
