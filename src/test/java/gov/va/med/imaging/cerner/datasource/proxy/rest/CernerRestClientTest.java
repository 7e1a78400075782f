package gov.va.med.imaging.cerner.datasource.proxy.rest;

import static org.junit.Assert.assertEquals;

import com.sun.jersey.core.util.MultivaluedMapImpl;

import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.core.interfaces.exceptions.MethodException;
import gov.va.med.imaging.proxy.exchange.PostParameter;
import gov.va.med.imaging.standin.CammStandInServer;

import java.util.Properties;

import javax.ws.rs.core.MediaType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Job 6: the REST clients as another module calls them, against the CAMM stand-in server.
 */
public class CernerRestClientTest
{
	private CammStandInServer server;
	private String baseUrl;

	@Before
	public void setUp() throws Exception
	{
		Properties persons = new Properties();
		persons.setProperty("1000000001V000001", "20001");
		server = new CammStandInServer(0, "CAMM", "2.1", persons);
		baseUrl = "http://localhost:" + server.getPort() + "/";
	}

	@After
	public void tearDown()
	{
		server.stop();
	}

	private CernerRestGetClient personClient(String icn)
	{
		MultivaluedMapImpl queryParams = new MultivaluedMapImpl();
		queryParams.add("icn", icn);
		// 5000 is the read timeout; the connection timeout keeps the base class default of 10
		// seconds.
		return new CernerRestGetClient(baseUrl + "camm/person", MediaType.TEXT_PLAIN_TYPE, queryParams, 5000, "vixuser");
	}

	@Test
	public void postComesBackAsPosted() throws Exception
	{
		String body = "{\"note\":\"text\"}";
		CernerRestPostClient client = new CernerRestPostClient(baseUrl + "camm/note/create", MediaType.APPLICATION_JSON, 5000, "vixuser", "secret", false);
		assertEquals(body, client.executeRequest(String.class, new PostParameter(body, MediaType.APPLICATION_JSON)));
	}

	@Test
	public void getSendsItsQueryParameters() throws Exception
	{
		assertEquals("20001", personClient("1000000001V000001").executeRequest(String.class));
	}

	@Test(expected = MethodException.class)
	public void statusThatIsNot2xxThrowsMethodException() throws Exception
	{
		personClient("1000000099V000099").executeRequest(String.class);
	}

	@Test(expected = ConnectionException.class)
	public void serverThatDoesNotAnswerThrowsConnectionException() throws Exception
	{
		// With nothing listening, the request cannot connect, which the client reports as a
		// ConnectionException instead of a MethodException.
		server.stop();
		personClient("1000000001V000001").executeRequest(String.class);
	}
}
