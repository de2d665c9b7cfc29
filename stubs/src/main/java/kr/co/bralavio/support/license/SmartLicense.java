/*
 * Stand-in for the maker's licence library, which no registry serves. The maker's signatures can't
 * be checked here, so it refuses every licence by returning null.
 */
package kr.co.bralavio.support.license;

import java.io.File;

import kr.co.bralavio.support.license.model.License;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmartLicense {
	private static final Logger logger = LoggerFactory.getLogger(SmartLicense.class);

	/**
	 * Always null: the licence text's signature can't be checked here.
	 */
	public static License getLicense(String licenseText, String signText, SmartLicenseSigner signer) {
		logger.warn("License refused: its signature cannot be checked by this stand-in.");
		return null;
	}

	/**
	 * Always null: the licence file's signature can't be checked here.
	 */
	public static License getLicense(File licenseFile, File signFile, SmartLicenseSigner signer) {
		logger.warn("License refused: the signature of " + licenseFile + " cannot be checked by this stand-in.");
		return null;
	}
}
