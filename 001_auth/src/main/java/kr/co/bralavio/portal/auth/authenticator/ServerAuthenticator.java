/*
 * Authenticates a server by its IP against a License: the server passes only when the license has
 * not expired and lists that IP. The IP is the principal and the license is the credentials.
 */
package kr.co.bralavio.portal.auth.authenticator;

import kr.co.bralavio.portal.auth.Authentication;
import kr.co.bralavio.support.license.model.License;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerAuthenticator implements Authentication {
	private static final Logger logger = LoggerFactory.getLogger(ServerAuthenticator.class);

	private String		serverIp;
	private License		license;

 	public ServerAuthenticator(String IP, License license){
		serverIp = IP;
		this.license = license;
	}

	@Override
	public String getPrincipal() {
		return serverIp;
	}

	@Override
	public License getCredentials(){
		return license;
	}

	@Override
	public Object getDetails(){ return null; }


	@Override
	public boolean isAuthenticated() {
		boolean isAuthenticated = Boolean.FALSE;
		logger.debug("===== Start::isAuthenticated()");
		logger.debug("  > serverIp : " + serverIp);
		// This logging reads the license, so a null license throws NullPointerException before any
		// check runs.
		logger.debug("  > License No : " + license.getLicenseNo());
		logger.debug("  > License expired? " + license.expired());


		// An expired license leaves the result false without consulting the IP list.
		if ( !license.expired() ) {
			isAuthenticated = license.containsIp(serverIp);
		}

		logger.debug("  > RV(isAuthenticated) : " + isAuthenticated);
		logger.info("End::isAuthenticated() =====");
		return isAuthenticated;
	}
}
