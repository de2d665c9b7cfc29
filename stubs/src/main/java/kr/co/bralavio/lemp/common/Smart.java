/*
 * Stand-in for the settings of the server that loads this module, which no registry serves. It
 * reads the Java system properties smart.custom.home, smart.auth.mode and smart.auth.method.
 */
package kr.co.bralavio.lemp.common;

import kr.co.bralavio.lemp.common.model.AuthConfig;

public class Smart {

	public static String getCustomHome() {
		return System.getProperty("smart.custom.home");
	}

	public static AuthConfig getAuthConfig() {
		return new AuthConfig(System.getProperty("smart.auth.mode"), System.getProperty("smart.auth.method"));
	}
}
