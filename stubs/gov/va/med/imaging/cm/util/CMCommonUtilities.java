package gov.va.med.imaging.cm.util;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.UniformInterfaceException;

import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.cm.configuration.OauthConfiguration;
import gov.va.med.imaging.cm.rest.proxy.CMCernerPersonId;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;

import javax.ws.rs.core.MediaType;

/**
 * Stand-in for the server's CM utilities: asks the CAMM server that the configuration names for
 * the Cerner person id of an ICN (GET camm/person?icn=..., answered in plain text).
 */
public class CMCommonUtilities
{
	public static final String PERSON_PATH = "camm/person";

	public static CMCernerPersonId getCernerPersonId(CMDataSourceConfiguration configuration,
			OauthConfiguration oauthConfiguration, String icn)
	throws MethodException
	{
		String url = configuration.getCammProtocol() + "://" + configuration.getCammServiceHost() + ":"
				+ configuration.getCammServicePort() + "/" + PERSON_PATH;
		try
		{
			return new CMCernerPersonId(Client.create().resource(url).queryParam("icn", icn)
					.accept(MediaType.TEXT_PLAIN_TYPE).get(String.class));
		}
		catch (UniformInterfaceException | ClientHandlerException x)
		{
			throw new MethodException("No Cerner person id for ICN [" + icn + "]: " + x.getMessage(), x);
		}
	}
}
