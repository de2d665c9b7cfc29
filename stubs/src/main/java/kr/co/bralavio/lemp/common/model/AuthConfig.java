/*
 * Stand-in for the server's auth settings, which no registry serves: the mode (B2B or B2C) and
 * the method (DB or FILE) as Smart read them.
 */
package kr.co.bralavio.lemp.common.model;

public class AuthConfig {
	private String authMode;
	private String authMethod;

	public AuthConfig(String authMode, String authMethod) {
		this.authMode = authMode;
		this.authMethod = authMethod;
	}

	public String getAuthMode() {
		return authMode;
	}

	public String getAuthMethod() {
		return authMethod;
	}
}
