/*
 * Converts a version record reported by the CAMM REST service into a DataSourceProviderVersion,
 * copying artifact name, version and build date-time unchanged.
 */
package gov.va.med.imaging.cerner.datasource;

import gov.va.med.imaging.cm.DataSourceProviderVersion;
import gov.va.med.imaging.cm.rest.type.CMVersionType;

public class CernerDataSourceTranslator 
{
    public static DataSourceProviderVersion translate(CMVersionType cernerDataSourceVersion)
    {
    	// A null argument throws NullPointerException here.
    	return new DataSourceProviderVersion(cernerDataSourceVersion.getArtifactName(), 
				                             cernerDataSourceVersion.getVersion(), 
				                             cernerDataSourceVersion.getBuildDateTime());
    }
}
