package kr.co.bralavio.portal.auth.method;

import java.io.File;

import kr.co.bralavio.lemp.common.Smart;
import kr.co.bralavio.lemp.common.model.AuthConfig;
import kr.co.bralavio.portal.auth.method.enums.CertificationMethodEnum;
import kr.co.bralavio.portal.auth.method.enums.CertificationModeEnum;

/**
 * Certification은 설정 값을 읽어서 인증 모듈의 설정 정보를 구성합니다. <br>
 * 설정 요소는 모드(Certification Mode)와 구분(Certification Method)에 따라 결정됩니다. <br>
 * 모드(Certification Mode)는 B2B와 B2C로 구분이 됩니다. <br>
 * 구분(Certification Method)은 DB와 FILE로 구분이 됩니다. <br>
 * DB는 데이터를 데이터베이스에서 Query하여 필요 데이터를 가져옵니다. <br>
 * FILE은 데이터를 특정 디렉터리에 존재하는 파일들에서 획득할 수 있습니다. <br>
 */
public class Certification {

	private CertificationModeEnum certificationMode;
	private CertificationMethodEnum certificationMethod;	
	
	/** CERTIFICATION_METHOD=FILE인 경우 라이선스 파일이 있는 디렉토리 경로 */
	private String fileLicensePath;
	
	/**
	 * init never sets this field; only the setter does.
	 */
	private String updateFilePath;
	
	/**
	 * Mode and method come from AuthConfig and are upper-cased before valueOf, so "b2c" and "B2C"
	 * both work. Any other name throws IllegalArgumentException.
	 */
	public void init() {
		AuthConfig authConfig = Smart.getAuthConfig();
		
		String strCertificationMode = authConfig.getAuthMode();
		String strCertificationMethod = authConfig.getAuthMethod();
		
		certificationMode = CertificationModeEnum.valueOf(strCertificationMode.toUpperCase());
		certificationMethod = CertificationMethodEnum.valueOf(strCertificationMethod.toUpperCase());
		
		// The path always ends with a separator. For example, a custom home of /opt/x on Unix
		// gives /opt/x/conf/dev-license/.
		fileLicensePath = Smart.getCustomHome() + File.separator + "conf" + File.separator + "dev-license" + File.separator;
	}	
	
	public String getFileLicensePath() {
	
		return fileLicensePath;
	}
	
	public void setFileLicensePath(String fileLicensePath) {
	
		this.fileLicensePath = fileLicensePath;
	}
	
	public CertificationModeEnum getCertificationMode() {
	
		return certificationMode;
	}

	public void setCertificationMode(CertificationModeEnum certificationMode) {
	
		this.certificationMode = certificationMode;
	}
	
	public CertificationMethodEnum getCertificationMethod() {
	
		return certificationMethod;
	}

	public void setCertificationMethod(CertificationMethodEnum certificationMethod) {
	
		this.certificationMethod = certificationMethod;
	}

	public String getUpdateFilePath() {
	
		return updateFilePath;
	}

	public void setUpdateFilePath(String updateFilePath) {
	
		this.updateFilePath = updateFilePath;
	}
	
}
