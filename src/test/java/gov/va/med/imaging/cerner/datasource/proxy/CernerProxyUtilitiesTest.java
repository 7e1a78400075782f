package gov.va.med.imaging.cerner.datasource.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gov.va.med.PatientIdentifier;
import gov.va.med.imaging.artifactsource.ArtifactSource;
import gov.va.med.imaging.artifactsource.ResolvedArtifactSource;
import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.datasource.ProviderConfiguration;
import gov.va.med.imaging.proxy.services.ProxyService;
import gov.va.med.imaging.proxy.services.ProxyServiceType;
import gov.va.med.imaging.proxy.services.ProxyServices;
import gov.va.med.imaging.standin.CammStandInServer;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs 1 to 5 through CernerProxyUtilities, against the CAMM stand-in server (artifact CAMM,
 * version 2.1) and a copy of the example configuration pointed at its port.
 */
public class CernerProxyUtilitiesTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private CammStandInServer server;
	private CMDataSourceConfiguration configuration;
	/**
	 * The repository id 200CRNR also gives the routing token used in the patient look-up test.
	 */
	private final ResolvedArtifactSource artifactSource = new ResolvedArtifactSource(new ArtifactSource("200CRNR"));

	@Before
	public void setUp() throws Exception
	{
		Properties persons = new Properties();
		try (FileReader reader = new FileReader("stubs/camm-persons.txt"))
		{
			persons.load(reader);
		}
		// Port 0 lets the server take any free port. getPort then gives the actual port, which is
		// copied into the configuration files below.
		server = new CammStandInServer(0, "CAMM", "2.1", persons);
		for (String name : new String[] { "CMDataSourceProvider-1.0.config", "OauthConfiguration-1.0.config" })
		{
			String text = new String(Files.readAllBytes(new File("config", name).toPath()), StandardCharsets.UTF_8);
			// Only the exact text <int>8089</int> is swapped. An example file that names its port
			// any other way would still point at 8089.
			Files.write(new File(folder.getRoot(), name).toPath(),
					text.replace("<int>8089</int>", "<int>" + server.getPort() + "</int>").getBytes(StandardCharsets.UTF_8));
		}
		// The property must be set before any configuration is loaded, or the loads read from
		// somewhere other than the temporary folder.
		System.setProperty(ProviderConfiguration.CONFIG_DIR_PROPERTY, folder.getRoot().getPath());
		configuration = (CMDataSourceConfiguration) new ProviderConfiguration("CMDataSourceProvider", 1.0).loadConfiguration();
		// versionChecked is static in CernerProxyUtilities and would carry a result from one test
		// into the next.
		resetVersionCheck();
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	private static void resetVersionCheck() throws Exception
	{
		// Reflection ties this test to the private field's name and to the NOTCHECKED string it
		// holds when no check has run.
		Field versionChecked = CernerProxyUtilities.class.getDeclaredField("versionChecked");
		versionChecked.setAccessible(true);
		versionChecked.set(null, "NOTCHECKED");
	}

	private boolean versionCompatibleExpecting(String artifactName, String version) throws Exception
	{
		// Resetting on every call makes each expected artifact and version below run a fresh check
		// instead of reusing the previous answer.
		resetVersionCheck();
		configuration.setCammExpectedArtifactName(artifactName);
		configuration.setCammExpectedVersion(version);
		return CernerProxyUtilities.isCernerVersionCompatible(artifactSource, configuration);
	}

	@Test
	public void proxyServicesOfTheTypeAskedForComeFromTheConfiguration()
	{
		String[] paths = { "camm/ingest/image", "camm/note/create" };
		for (ProxyServiceType type : ProxyServiceType.values())
		{
			ProxyServices services = CernerProxyUtilities.getProxyServices(configuration, "660", "CAMM", "1", type);
			assertEquals(1, services.size());
			assertEquals("200CRNR", ((CernerProxyServices) services).getAlienSiteNumber());
			ProxyService service = services.getProxyService(type);
			assertEquals("localhost", service.getHost());
			assertEquals(server.getPort(), service.getPort());
			assertEquals("vixuser", service.getUid());
			// The credentials are the clear password value, whether the file held it plain or
			// encrypted.
			assertEquals("camm-password", service.getCredentials());
			assertEquals("http", service.getProtocol());
			assertEquals(paths[type.ordinal()], service.getOperationPath());
		}
	}

	@Test
	public void versionCheckHealthAndPingAnswerFromCamm() throws Exception
	{
		assertTrue(CernerProxyUtilities.isCernerVersionCompatible(artifactSource, configuration));
		assertEquals("2.1", CernerProxyUtilities.getCernerHealth(artifactSource, configuration));
		assertEquals("2.1", CernerProxyUtilities.getCernerPing(artifactSource, configuration));
	}

	@Test
	public void versionCheckRules() throws Exception
	{
		// The server reports CAMM 2.1. The first case fails on the artifact name, 2.0.9 is below
		// the server's version and is refused, and 2.10 counts as above 2.1 and is accepted.
		assertFalse("another artifact", versionCompatibleExpecting("other", "2.1"));
		assertFalse("server newer than expected", versionCompatibleExpecting("camm", "2.0.9"));
		assertTrue("server older than expected", versionCompatibleExpecting("CAMM", "2.10"));
	}

	@Test
	public void serverThatDoesNotAnswerGivesFalseAndNull()
	{
		// With the server stopped before the calls, failures come back as false and null rather
		// than as exceptions.
		server.stop();
		assertFalse(CernerProxyUtilities.isCernerVersionCompatible(artifactSource, configuration));
		assertNull(CernerProxyUtilities.getCernerHealth(artifactSource, configuration));
		assertNull(CernerProxyUtilities.getCernerPing(artifactSource, configuration));
	}

	@Test
	public void patientIdsOfKnownIcnsAndPlainPasswordsStoredEncrypted() throws Exception
	{
		String routingToken = artifactSource.getArtifactSource().createRoutingToken().toRoutingTokenString();
		assertEquals("20001", CernerProxyUtilities.getCernerPatientId(routingToken, new PatientIdentifier("1000000001V000001")));
		// The look-up rewrites the copied configuration files, so every file in the folder must
		// now hold an encryptedValue and no plain password element.
		for (File file : folder.getRoot().listFiles())
		{
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			assertFalse(file.getName(), text.contains("password<"));
			assertTrue(file.getName(), text.contains("encryptedValue"));
		}
		// Loading again from the rewritten files goes through setEncryptedValue, so the password
		// is flagged encrypted yet decrypts to the same value.
		CMDataSourceConfiguration stored =
				(CMDataSourceConfiguration) new ProviderConfiguration("CMDataSourceProvider", 1.0).loadConfiguration();
		assertTrue(stored.getCammServicePwd().isEncrypted());
		assertEquals("camm-password", stored.getCammServicePwd().getValue());
		// A second look-up proves that the rewritten, encrypted files still work.
		assertEquals("20002", CernerProxyUtilities.getCernerPatientId(routingToken, new PatientIdentifier("1000000002V000002")));
	}

	@Test(expected = MethodException.class)
	public void unknownIcnThrows() throws Exception
	{
		// The ICN is not in the persons file, so the look-up fails; the routing token text plays
		// no part in that outcome.
		CernerProxyUtilities.getCernerPatientId("token", new PatientIdentifier("1000000099V000099"));
	}

	@Test
	public void noConfigurationGivesNullPatientId() throws Exception
	{
		// Without the CM configuration file, the look-up gives null instead of throwing.
		new File(folder.getRoot(), "CMDataSourceProvider-1.0.config").delete();
		assertNull(CernerProxyUtilities.getCernerPatientId("token", new PatientIdentifier("1000000001V000001")));
	}
}
