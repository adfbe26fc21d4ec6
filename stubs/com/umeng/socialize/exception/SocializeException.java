// Stand-in for Umeng's share error (a sign-in service, not rebuilt).
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
	public SocializeException(String message) {
		super(message);
	}
}
