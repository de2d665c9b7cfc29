/*
 * Stand-in for the maker's licence signer, which no registry serves. It only holds the key that a
 * licence's signature would be checked with.
 */
package kr.co.bralavio.support.license;

public class SmartLicenseSigner {
	private String key;

	public SmartLicenseSigner(String key) {
		this.key = key;
	}
}
