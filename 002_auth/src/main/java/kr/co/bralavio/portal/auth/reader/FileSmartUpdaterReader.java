package kr.co.bralavio.portal.auth.reader;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import kr.co.bralavio.common.util.IOUtil;
import kr.co.bralavio.portal.auth.SmartUpdaterReader;
import kr.co.bralavio.portal.auth.model.SmartUpdaterVersion;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 파일로부터 LEMP Smart Updater 정보를읽는 인터페이스의 구현 클래스
 *
 */
public class FileSmartUpdaterReader implements SmartUpdaterReader {
	private static Logger logger = LoggerFactory.getLogger(FileSmartUpdaterReader.class);

	Properties prop = null;
	
	/**
	 * The XML properties file is read once, here. Any failure, such as a missing file or malformed
	 * XML, is logged instead of thrown, and leaves prop null.
	 */
	public FileSmartUpdaterReader(String fileName) {
		InputStream in = null;
		try {
			logger.debug("Trying to read a file : " + fileName);
			
			//파일 콘텐츠 로드
			in = new FileInputStream(fileName);
			prop = new Properties();
			prop.loadFromXML(in);
			
			logger.debug("Done!");
		}catch(Exception e) {
			logger.error(String.format("Fail to load %s!", fileName), e);
			// Set to null so that getLatestVersion treats every load failure the same way and
			// returns an empty version.
			prop = null;
		}finally {
			// Closes the stream on both the success and the failure path.
			IOUtil.closeQuietly(in);
		}
	}
	
	/**
	 * 버전 정보 파일로부터 OS 유형별 마지막 버전 및 파일명 정보를 반환합니다.
	 */
	@Override
	public SmartUpdaterVersion getLatestVersion(String appKey, String osType, String osVersion, String displayType, boolean tester) {
		// Only osType selects data; for example, osType "android" reads
		// "android.app_major_version". appKey, osVersion, displayType and tester are only logged.
		SmartUpdaterVersion version = new SmartUpdaterVersion();
		
		logger.debug("Start::getLatestVersion()");
		logger.debug("  > appKey : " + appKey);
		logger.debug("  > osType : " + osType);
		logger.debug("  > osVersion : " + osVersion);
		logger.debug("  > displayType : " + displayType);
		logger.debug("  > tester : " + tester);
		
		// An OS type without entries gives an empty version. Otherwise every numeric key must be
		// present and hold an integer. Filename keys may be absent and then stay null.
		if(prop != null && prop.getProperty(osType + ".app_major_version") != null) {
			
			//애플리케이션 버전
			version.setAppMajorVersion(Integer.parseInt(prop.getProperty(osType + ".app_major_version")));
			version.setAppMinorVersion(Integer.parseInt(prop.getProperty(osType + ".app_minor_version")));
			version.setAppBuildVersion(Integer.parseInt(prop.getProperty(osType + ".app_build_version")));
			
			//콘텐츠 버전
			version.setContentMajorVersion(Integer.parseInt(prop.getProperty(osType + ".content_major_version")));
			version.setContentMinorVersion(Integer.parseInt(prop.getProperty(osType + ".content_minor_version")));
			
			//메타정보 버전
			version.setMetaMajorVersion(Integer.parseInt(prop.getProperty(osType + ".meta_major_version")));
			version.setMetaMinorVersion(Integer.parseInt(prop.getProperty(osType + ".meta_minor_version")));
			
			version.setAppFilename(prop.getProperty(osType + ".app_filename"));
			version.setContentMajorFilename(prop.getProperty(osType + ".content_major_filename"));
			version.setContentMinorFilename(prop.getProperty(osType + ".content_minor_filename"));
			version.setMetaMajorFilename(prop.getProperty(osType + ".meta_major_filename"));
			version.setMetaMinorFilename(prop.getProperty(osType + ".meta_minor_filename"));
			
		}
		
		logger.debug("  > RV(version) : " + version);
		logger.debug("End::getLatestVersion()");
		
		return version;
	}
}
