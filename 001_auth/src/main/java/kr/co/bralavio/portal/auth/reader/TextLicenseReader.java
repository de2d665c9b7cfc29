/*
 * Builds a License from a license string and a signature string held in memory rather than read
 * from a file. The key is turned into a signer once, at construction. getLicense rejects blank
 * input, then passes both strings and the signer to SmartLicense.getLicense.
 */
package kr.co.bralavio.portal.auth.reader;

import java.io.FileNotFoundException;

import kr.co.bralavio.portal.auth.LicenseReader;
import kr.co.bralavio.support.license.SmartLicense;
import kr.co.bralavio.support.license.SmartLicenseSigner;
import kr.co.bralavio.support.license.model.License;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 암호화된 정적문자열로 저장된 라이선스 파일 처리
 *
 *
 */
public class TextLicenseReader implements LicenseReader {

    private String             licenseText;
    private String             signText;
    private SmartLicenseSigner signer;

    private static final Logger logger = LoggerFactory.getLogger(TextLicenseReader.class);

    /**
     * 생성자
     *
     * @param licenseText 라이선스 문자열
     * @param signText 라이선스 서명 문자열
     * @param key 암호화 키
     */
    public TextLicenseReader(String licenseText, String signText, String key) {
        this.licenseText = licenseText;
        this.signText = signText;
        // One signer is built here from the key and reused by every getLicense call.
        this.signer = new SmartLicenseSigner(key);
    }

    /*
     * (non-Javadoc)
     * @see kr.co.bralavio.portal.auth.LicenseReader#getLicense()
     */
    @Override
    public License getLicense() throws FileNotFoundException {
        License license = null;

        // Null, empty and whitespace-only text all count as blank and raise FileNotFoundException,
        // the exception getLicense declares.
        if (StringUtils.isBlank(licenseText)) {
            logger.debug("Empty License!");
            throw new FileNotFoundException("Empty License!");
        }

        // This check runs after the license check, so when both strings are blank the error names
        // the license.
        if (StringUtils.isBlank(signText)) {
            logger.debug("Empty License Sign!");
            throw new FileNotFoundException("Empty License Sign!");
        }

        license = SmartLicense.getLicense(licenseText, signText, signer);

        return license;
    }
}
