/*
 * Checks that ServerAuthenticator refuses a server IP when the License has expired, even if the IP
 * is listed, and also when the licence does not list the IP.
 */
package kr.co.bralavio.portal.auth.authenticator;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Date;
import java.util.List;

import kr.co.bralavio.support.license.model.License;

import org.junit.jupiter.api.Test;

/**
 * The licence check is shown refusing only.
 */
class ServerAuthenticatorTest {

	@Test
	void expiredLicenceIsRefusedEvenForAListedIp() {
		// 86400000 ms is one day, so this expiry lies a day in the past; the same offset added
		// below puts the other expiry a day ahead.
		License expired = new License("L-1", new Date(System.currentTimeMillis() - 86400000L), List.of("127.0.0.1"));
		assertFalse(new ServerAuthenticator("127.0.0.1", expired).isAuthenticated());
	}

	@Test
	void ipThatTheLicenceDoesNotListIsRefused() {
		License unlisted = new License("L-1", new Date(System.currentTimeMillis() + 86400000L), List.of("127.0.0.2"));
		assertFalse(new ServerAuthenticator("127.0.0.1", unlisted).isAuthenticated());
	}
}
