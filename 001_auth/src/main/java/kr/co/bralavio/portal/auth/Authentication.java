/*
 * Contract for an authentication check: principal, credentials, details, and a verdict that may
 * throw.
 */
package kr.co.bralavio.portal.auth;

public interface Authentication {
	public Object getPrincipal();
	public Object getCredentials();
	public Object getDetails();

	public boolean isAuthenticated() throws Exception;
}
