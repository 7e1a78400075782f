package gov.va.med.imaging.cerner.datasource.proxy;

import gov.va.med.imaging.proxy.services.ProxyServices;

/**
 * This class just adds the "alienSiteNumber" to the ProxyServices 
 * since that information is only needed for Cerner.  A connection
 * requires 2 specific ProxyService objects, an image ingest for
 * image creation and a create note service for note creation which is contained
 * in the list of ProxyService
 * 
 *
 */
public class CernerProxyServices extends ProxyServices
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set from the constructor argument; getProxyServices passes the configured Cerner site number
	 * here.
	 */
	private String alienSiteNumber; // This is Vix version of Facility Code
	/**
	 * serviceName and dataSourceVersion are only filled through their setters; the constructor
	 * leaves them null.
	 */
	private String serviceName; // e.g CAMM
	private String dataSourceVersion;
	
	public CernerProxyServices(String siteNumber)
	{
		this.alienSiteNumber = siteNumber;
	}
	
	public String getAlienSiteNumber()
	{
		return this.alienSiteNumber;
	}
	
	public void setAlienSiteNumber(String alienSiteNumber)
	{
		this.alienSiteNumber = alienSiteNumber;
	}
	
	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	
	public String getDataSourceVersion() {
		return dataSourceVersion;
	}

	public void setDataSourceVersion(String dataSourceVersion) {
		this.dataSourceVersion = dataSourceVersion;
	}
}
