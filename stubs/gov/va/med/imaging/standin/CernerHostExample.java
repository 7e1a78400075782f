/*
 * Copies the configuration files to a temporary directory, points the configuration property there
 * and loads the CM configuration. It then prints the proxy services for each type and the version,
 * health and ping results. Last, it prints each further argument's Cerner patient id, reporting a
 * MethodException as not found.
 */
package gov.va.med.imaging.standin;

import gov.va.med.PatientIdentifier;
import gov.va.med.imaging.artifactsource.ArtifactSource;
import gov.va.med.imaging.artifactsource.ResolvedArtifactSource;
import gov.va.med.imaging.cerner.datasource.proxy.CernerProxyUtilities;
import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.datasource.ProviderConfiguration;
import gov.va.med.imaging.proxy.services.ProxyService;
import gov.va.med.imaging.proxy.services.ProxyServiceType;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the server that loads this data source: one example run of its part.
 * Arguments: the configuration directory, then ICNs. It works on a temporary copy of that
 * directory, since the data source stores a configuration again when it finds plain passwords.
 */
public class CernerHostExample
{
	public static void main(String[] args) throws IOException
	{
		Path configDir = Files.createTempDirectory("cerner-config");
		try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(args[0])))
		{
			for (Path file : files)
			{
				Files.copy(file, configDir.resolve(file.getFileName()));
			}
		}
		System.setProperty(ProviderConfiguration.CONFIG_DIR_PROPERTY, configDir.toString());
		CMDataSourceConfiguration configuration =
				(CMDataSourceConfiguration) new ProviderConfiguration("CMDataSourceProvider", 1.0).loadConfiguration();
		String site = configuration.getCernerSiteNumber();
		ResolvedArtifactSource artifactSource = new ResolvedArtifactSource(new ArtifactSource(site));

		for (ProxyServiceType type : ProxyServiceType.values())
		{
			for (ProxyService service : CernerProxyUtilities.getProxyServices(configuration, site, "CAMM", "1", type))
			{
				System.out.println("Proxy service " + type + ": " + service.getProtocol() + "://" + service.getHost() + ":"
						+ service.getPort() + "/" + service.getOperationPath() + " for user " + service.getUid());
			}
		}
		System.out.println("Version compatible: " + CernerProxyUtilities.isCernerVersionCompatible(artifactSource, configuration));
		System.out.println("Health: " + CernerProxyUtilities.getCernerHealth(artifactSource, configuration));
		System.out.println("Ping: " + CernerProxyUtilities.getCernerPing(artifactSource, configuration));

		String routingToken = artifactSource.getArtifactSource().createRoutingToken().toRoutingTokenString();
		for (int index = 1; index < args.length; index++)
		{
			try
			{
				System.out.println("Cerner patient id of " + args[index] + ": "
						+ CernerProxyUtilities.getCernerPatientId(routingToken, new PatientIdentifier(args[index])));
			}
			catch (MethodException x)
			{
				System.out.println("Cerner patient id of " + args[index] + ": not found (" + x.getMessage() + ")");
			}
		}
	}
}
