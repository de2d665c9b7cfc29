/*
 * Builds a License from three environment rows read through the injected EnvDao: LICENSE_CONTENT,
 * LICENSE_KEY and LICENSE_SIGN. Each must be non-null and non-empty. SmartLicense then checks the
 * content and signature with a signer made from the key. Every rejection is thrown as
 * FileNotFoundException, so callers treat a missing database license like a missing file.
 */
package kr.co.bralavio.portal.auth.reader;

import java.io.FileNotFoundException;

import kr.co.bralavio.portal.auth.LicenseReader;
import kr.co.bralavio.portal.auth.dao.EnvDao;
import kr.co.bralavio.support.license.SmartLicense;
import kr.co.bralavio.support.license.SmartLicenseSigner;
import kr.co.bralavio.support.license.model.License;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 라이선스 정보를 Database에서 읽는 인터페이스의 구현 클래스
 */
public class DBB2CLicenseReader implements LicenseReader {

	private static final Logger logger = LoggerFactory.getLogger(DBB2CLicenseReader.class);
	/**
	 * Injected by Spring once IntegrationLicenseReader registers this class as a bean in DB/B2C
	 * mode.
	 */
	@Autowired
	EnvDao envDao;
	
	/**
	 * Database에서 라이선스 정보를 읽어서 License 객체를 반환합니다.
	 * @return 라이선스 객체
	 * @throws FileNotFoundException
	 */
	@Override
	public License getLicense() throws FileNotFoundException {
		logger.debug("Start::getLicense()");

		License li = null;
		
		String content	 = envDao.selectEnvByPk("LICENSE_CONTENT").getEnvValue();
		String key	 = envDao.selectEnvByPk("LICENSE_KEY").getEnvValue();
		String signValue	 = envDao.selectEnvByPk("LICENSE_SIGN").getEnvValue();
		
		// Checks run content, then signature, then key, so when several rows are empty only the
		// first is reported.
		if (content == null || content.length() < 1) {
			logger.debug("License Not Found! ");
			throw new FileNotFoundException("License Not Found!");
		}
		
		if (signValue == null || signValue.length() < 1) {
			logger.debug("License Sign Not Found!");
			throw new FileNotFoundException("License Sign Not Found!");
		}
		
		if (key == null || key.length() < 1) {
			logger.debug("License Key Not Found!");
			throw new FileNotFoundException("License Key Not Found!");
		}
		
		li = SmartLicense.getLicense(content, signValue, new SmartLicenseSigner(key));

		// A null result from SmartLicense is reported the same way.
		if (li == null) {
			logger.debug("Failed to read a license from Database!");
			logger.debug("End::getLicense()");
			throw new FileNotFoundException("Cannot read a License from database");
		}
		
		logger.debug("  >RV(li) : " + li);
		logger.debug("End::getLicense()");

		return li;
	}
}
