package gov.va.med.imaging.cerner.datasource;

import gov.va.med.imaging.artifactsource.ResolvedArtifactSource;
import gov.va.med.imaging.cm.configuration.CMDataSourceConfiguration;
import gov.va.med.imaging.core.interfaces.exceptions.ConnectionException;
import gov.va.med.imaging.datasource.ProviderConfiguration;
import gov.va.med.imaging.exchange.business.Site;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Base of the Cerner data sources: the resolved artifact source that a data source serves, the
 * protocol it was asked for, and the CM data source configuration, loaded on first use.
 */
public abstract class AbstractCernerDataSourceService
{
	private final Logger logger = LogManager.getLogger(this.getClass());
	private final ResolvedArtifactSource resolvedArtifactSource;
	private final String protocol;
	/**
	 * Stays null until a load succeeds. After a failed load, the next call tries again and logs
	 * again.
	 */
	private Object configuration = null;

	public AbstractCernerDataSourceService(ResolvedArtifactSource resolvedArtifactSource, String protocol)
	{
		this.resolvedArtifactSource = resolvedArtifactSource;
		this.protocol = protocol;
	}

	protected ResolvedArtifactSource getResolvedArtifactSource()
	{
		return resolvedArtifactSource;
	}

	/**
	 * The site of the resolved artifact source.
	 */
	protected Site getSite()
	{
		// Builds a new Site on each call from the repository id of the artifact source.
		return new Site(resolvedArtifactSource.getArtifactSource().getRepositoryId());
	}

	/**
	 * The CM data source configuration; null where it can't be loaded.
	 */
	protected Object getConfiguration()
	{
		// Loaded on the first call and kept. If loading throws IOException, the error is logged
		// and null is returned, so callers must handle null.
		if (configuration == null)
		{
			try
			{
				configuration = new ProviderConfiguration("CMDataSourceProvider", 1.0).loadConfiguration();
			}
			catch (IOException x)
			{
				logger.error("Failed to load the CM data source configuration for protocol [" + protocol + "].", x);
			}
		}
		return configuration;
	}

	protected Logger getLogger()
	{
		return logger;
	}

	protected abstract Object getProxy() throws ConnectionException;

	protected abstract CMDataSourceConfiguration getCernerConfiguration();

	protected abstract String getDataSourceVersion();
}
