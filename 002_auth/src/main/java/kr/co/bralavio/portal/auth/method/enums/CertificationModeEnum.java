/*
 * Lists the two certification modes that pick which service beans get registered.
 */
package kr.co.bralavio.portal.auth.method.enums;

public enum CertificationModeEnum {
	B2B,
	B2C
}
