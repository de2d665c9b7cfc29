/*
 * Supplies a License and may throw FileNotFoundException.
 */
package kr.co.bralavio.portal.auth;

import java.io.FileNotFoundException;

import kr.co.bralavio.support.license.model.License;

public interface LicenseReader {
	public License getLicense() throws FileNotFoundException;
}
