/*
 * Returns the latest SmartUpdaterVersion for app, company and content identifiers and a B2C flag.
 */
package kr.co.bralavio.portal.auth;

import kr.co.bralavio.portal.auth.model.SmartUpdaterVersion;

public interface SmartUpdaterReader {
	public SmartUpdaterVersion getLatestVersion(String appKey, String companyId, String contentAppKey, String currentContentVersion, boolean isB2C);
}
