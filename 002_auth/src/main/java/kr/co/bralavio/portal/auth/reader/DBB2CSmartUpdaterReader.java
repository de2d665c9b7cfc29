/*
 * Finds the newest app version for an OS type and version through ApplicationDao. It first queries
 * with the full OS version and then, if that finds nothing, with only its major.minor part.
 * Exceptions are logged rather than thrown, and the caller always receives a non-null
 * SmartUpdaterVersion.
 */
package kr.co.bralavio.portal.auth.reader;

import kr.co.bralavio.common.util.StringUtil;
import kr.co.bralavio.portal.auth.SmartUpdaterReader;
import kr.co.bralavio.portal.auth.dao.ApplicationDao;
import kr.co.bralavio.portal.auth.model.SmartUpdaterVersion;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class DBB2CSmartUpdaterReader implements SmartUpdaterReader {
	private static final Logger logger = LoggerFactory.getLogger(DBB2CSmartUpdaterReader.class);

	@Autowired
	ApplicationDao applicationDao;
	
	@Override
	public SmartUpdaterVersion getLatestVersion(String appKey, String osType, String osVersion, String displayType, boolean tester) {
		logger.debug("Start::getLatestVersion()");
		logger.debug("  > appKey : " + appKey);
		logger.debug("  > osType : " + osType);
		logger.debug("  > osVersion : " + osVersion);
		logger.debug("  > displayType : " + displayType);
		logger.debug("  > tester : " + tester);
		
		SmartUpdaterVersion version = null;
		
		try {
			//1차로 Major/Minor/Build 버전까지 버전을 가져온다. 
			version = applicationDao.getLatestVersion(appKey, osType, osVersion, displayType, tester);
			
			//버전이 없는 경우 Major/Minor 까지 버전을 가져온다. 
			if(version == null || (version.getAppMajorVersion() | version.getAppMinorVersion() | version.getAppBuildVersion()) == 0) {
				// The OR of the three parts is 0 only when all are 0, so a 0.0.0 row counts as not
				// found. For osVersion 15.2.1 this retries with 15.2.
				version = applicationDao.getLatestVersion(appKey, osType, getMajorMinorOSVersion(osVersion), displayType, tester);
			}
		}catch(Exception e) {
			logger.warn("Failed to get a latest version!", e);
		}finally {
			// If a query throws, the last assigned result is kept. If there is none, an empty
			// SmartUpdaterVersion is returned.
			if(version == null) 
				version = new SmartUpdaterVersion();
		}

		logger.debug("  > RV (version) : " + version);
		logger.debug("End::getLatestVersion()");
				
		return version;
	}
	
	/**
	 * 운영체제 버전중 major/minor 버전만 뽑아낸다. (ex. 15.2.1 -> 15.2)
	 * @param osVersion
	 * @return
	 */
	public static String getMajorMinorOSVersion(String osVersion) {
		try {
			// For 15.2.1 the parts are 15, 2 and 1, and the result is 15.2. A null or single-part
			// value such as 15 throws inside the try and yields 0.0.
			String[] token = osVersion.split("\\.");
			return String.format("%s.%s", 
					StringUtil.defaultIfEmpty(token[0], "0"),
					StringUtil.defaultIfEmpty(token[1], "0"));
		}catch(Exception e) {
			logger.warn("Failed to parse OS version!", e);
		}
		
		return "0.0";
	}
}
