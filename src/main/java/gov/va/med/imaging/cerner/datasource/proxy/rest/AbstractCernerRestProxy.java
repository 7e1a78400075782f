/*
 * Finds, once at construction, the proxy service that matches the subclass's proxy service type,
 * then builds every request URL from that service's protocol, host and port plus a path template.
 * The constructor stops early: null proxy services give an IllegalArgumentException and a missing
 * service of the type gives a ConnectionException, so later calls can rely on proxyService being
 * set. Subclasses supply the type, the REST service path and the header filling. The metadata
 * timeout is fixed unless a subclass overrides it.
 */
package gov.va.med.imaging.cerner.datasource.proxy.rest;

import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.proxy.services.ProxyService;
import gov.va.med.imaging.proxy.services.ProxyServiceType;
import gov.va.med.imaging.proxy.services.ProxyServices;
import gov.va.med.imaging.transactioncontext.TransactionContextFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Base of the CAMM REST proxies: the configuration, and the proxy service of the proxy's type
 * whose protocol, host and port start every URL that the proxy asks for.
 */
public abstract class AbstractCernerRestProxy
{
	/**
	 * Thirty seconds, given to subclasses through getMetadataTimeoutMs.
	 */
	private static final int DEFAULT_METADATA_TIMEOUT_MS = 30000;
	private final Logger logger = LogManager.getLogger(this.getClass());
	private final CMDataSourceConfiguration cernerServerConfiguration;
	private final ProxyService proxyService;
	/**
	 * True when the URL parameter values passed in are already escaped, so getWebResourceUrl must
	 * not encode them a second time.
	 */
	private final boolean instanceUrlEscaped;

	public AbstractCernerRestProxy(ProxyServices proxyServices,
			CMDataSourceConfiguration cernerServerConfiguration,
			boolean instanceUrlEscaped)
	throws ConnectionException, IllegalArgumentException
	{
		if (proxyServices == null)
		{
			throw new IllegalArgumentException("No proxy services given.");
		}
		this.cernerServerConfiguration = cernerServerConfiguration;
		this.instanceUrlEscaped = instanceUrlEscaped;
		// getProxyServiceType runs here, inside the base constructor, before any subclass field is
		// assigned, so an override must not depend on subclass state.
		this.proxyService = proxyServices.getProxyService(getProxyServiceType());
		if (proxyService == null)
		{
			throw new ConnectionException("No proxy service of type [" + getProxyServiceType() + "].");
		}
	}

	/**
	 * @return protocol://host:port/ of the proxy service, then the path with each {key} replaced
	 * by its value, URL-escaped unless the values are escaped already
	 */
	protected String getWebResourceUrl(String path, Map<String, String> urlParameterKeyValues)
	{
		String url = proxyService.getProtocol() + "://" + proxyService.getHost() + ":" + proxyService.getPort() + "/" + path;
		for (Map.Entry<String, String> entry : urlParameterKeyValues.entrySet())
		{
			String value = entry.getValue();
			try
			{
				// URLEncoder encodes form data, where a space becomes +. A literal plus has
				// already become %2B, so the replace only changes spaces, turning "a b" into
				// a%20b, which is the form a path needs.
				value = instanceUrlEscaped ? value : URLEncoder.encode(value, "UTF-8").replace("+", "%20");
			}
			catch (UnsupportedEncodingException x)
			{
				// UTF-8 is a charset that every Java platform must support, so this exception is
				// not expected.
				throw new IllegalStateException(x);
			}
			// Every occurrence of {key} is replaced. A key with no placeholder leaves the URL
			// unchanged, and a placeholder with no entry stays in the URL as literal text.
			url = url.replace("{" + entry.getKey() + "}", value);
		}
		return url;
	}

	protected CMDataSourceConfiguration getCernerServerConfiguration()
	{
		return cernerServerConfiguration;
	}

	protected int getMetadataTimeoutMs()
	{
		return DEFAULT_METADATA_TIMEOUT_MS;
	}

	protected Logger getLogger()
	{
		return logger;
	}

	protected void setDataSourceMethodAndVersion(String dataSourceMethodAndVersion)
	{
		TransactionContextFactory.get().setDataSourceMethodAndVersion(dataSourceMethodAndVersion);
	}

	protected abstract String getRestServicePath();

	protected abstract ProxyServiceType getProxyServiceType();

	protected abstract void addSecurityContextToHeader(HttpClient client,
			HttpMethodBase httpMethod, boolean includeVistaSecurityContext);

	protected abstract void addOptionalInstanceHeaders(HttpMethodBase httpMethod);
}
