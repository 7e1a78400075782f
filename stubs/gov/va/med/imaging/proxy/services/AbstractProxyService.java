/*
 * Holds one proxy service's connection fields, which subclasses fill in, and returns them through
 * the interface's getters.
 */
package gov.va.med.imaging.proxy.services;

/**
 * Stand-in for the server's base of ProxyService: the fields that a subclass fills in.
 */
public abstract class AbstractProxyService
implements ProxyService
{
	protected String host;
	protected int port;
	protected String credentials;
	protected String uid;
	protected ProxyServiceType proxyServiceType;
	protected String operationPath;
	protected String protocol;

	public String getHost()
	{
		return host;
	}

	public int getPort()
	{
		return port;
	}

	public String getProtocol()
	{
		return protocol;
	}

	public String getOperationPath()
	{
		return operationPath;
	}

	public String getUid()
	{
		return uid;
	}

	public String getCredentials()
	{
		return credentials;
	}

	public ProxyServiceType getProxyServiceType()
	{
		return proxyServiceType;
	}
}
