package gov.va.med.imaging.datasource;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the server's provider configuration: one XML file (java.beans.XMLEncoder) for
 * each name and version, in the directory that the system property "provider.config.dir" names
 * (the working directory where it is not set).
 */
public class ProviderConfiguration
{
	public static final String CONFIG_DIR_PROPERTY = "provider.config.dir";
	private final File file;

	public ProviderConfiguration(String name, double version)
	{
		this.file = new File(System.getProperty(CONFIG_DIR_PROPERTY, "."), name + "-" + version + ".config");
	}

	public Object loadConfiguration() throws IOException
	{
		try (XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(file))))
		{
			return decoder.readObject();
		}
		catch (RuntimeException x)
		{
			throw new IOException("Cannot read configuration " + file, x);
		}
	}

	public void store(Object configuration) throws IOException
	{
		final IOException[] failure = new IOException[1];
		try (XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file))))
		{
			encoder.setExceptionListener(x -> failure[0] = new IOException("Cannot write configuration " + file, x));
			encoder.writeObject(configuration);
		}
		if (failure[0] != null)
		{
			throw failure[0];
		}
	}
}
