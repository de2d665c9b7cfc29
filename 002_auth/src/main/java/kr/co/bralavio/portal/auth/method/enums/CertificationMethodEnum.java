/*
 * Lists the two sources license data can be read from: database or files.
 */
package kr.co.bralavio.portal.auth.method.enums;

public enum CertificationMethodEnum {
	DB,
	FILE
}
