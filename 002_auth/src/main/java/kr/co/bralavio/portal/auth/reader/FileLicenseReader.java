package kr.co.bralavio.portal.auth.reader;

import java.io.File;
import java.io.FileNotFoundException;

import kr.co.bralavio.portal.auth.LicenseReader;
import kr.co.bralavio.support.license.SmartLicense;
import kr.co.bralavio.support.license.SmartLicenseSigner;
import kr.co.bralavio.support.license.model.License;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 라이선스 정보를 File에서 읽는 인터페이스의 구현 클래스
 *
 */
public class FileLicenseReader implements LicenseReader {

	private String licenseFileName;
	private String signFileName;
	private SmartLicenseSigner signer;
	
	private static final Logger logger = LoggerFactory.getLogger(FileLicenseReader.class);
	
	/**
	 * LicenseReader 초기화 함수
	 * @param licenseFileName - 라이선스가 담겨있는 파일명
	 * @param signFileName - 변조 방지를 위한 Sign파일 명
	 * @param key - 서명 검증에 사용할 키
	 */
	public FileLicenseReader(String licenseFileName, String signFileName, String key) {
		// The signer is built here from the key, but the files are not touched until getLicense. A
		// missing file therefore shows up only there. The key itself is not logged.
		logger.debug("Start::FileLicenseReader()");
		logger.debug("  > licenseFileName : " + licenseFileName);
		logger.debug("  > signFileName : " + signFileName);
		
		this.licenseFileName = licenseFileName;
		this.signFileName = signFileName;
		this.signer = new SmartLicenseSigner(key);
		
		logger.debug("End::FileLicenseReader()");
	}
	
	/**
	 * 라이선스 파일을 읽어서 License 객체를 반환합니다.
	 * @return 라이선스 객체
	 * @throws FileNotFoundException
	 */
	@Override
	public License getLicense() throws FileNotFoundException {
		
		License li = null;
		
		// A null file name, as when no matching file was found in the license directory, throws
		// NullPointerException here rather than FileNotFoundException.
		File lFile = new File(this.licenseFileName);
		File sFile = new File(this.signFileName);
		
		if (!lFile.exists()) {
			logger.debug("License File Not Found! " + licenseFileName);
			throw new FileNotFoundException("License File Not Found! " + licenseFileName);
		}
		
		// The license file is checked before the sign file, so when both are missing only the
		// license file is reported.
		if (!sFile.exists()) {
			logger.debug("License Sign File Not Found! " + signFileName);
			throw new FileNotFoundException("License Sign File Not Found! " + signFileName);
		}
		
		li = SmartLicense.getLicense(lFile, sFile, signer);
		
		return li;
	}
}
