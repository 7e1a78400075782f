package gov.va.med.imaging.proxy.services;

import java.util.ArrayList;

/**
 * Stand-in for the server's list of the services that a proxy may use.
 */
public class ProxyServices
extends ArrayList<ProxyService>
{
	private static final long serialVersionUID = 1L;

	/**
	 * @return the first service of the given type, or null where there is none
	 */
	public ProxyService getProxyService(ProxyServiceType proxyServiceType)
	{
		for (ProxyService proxyService : this)
		{
			if (proxyService.getProxyServiceType() == proxyServiceType)
			{
				return proxyService;
			}
		}
		return null;
	}
}
