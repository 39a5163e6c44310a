package com.altetor.videobookschand.entitlement.exceptions;

/**
 * The entitlements could not be had: the server could not be reached or refused the request.
 */
public class EntitlementException extends Exception {

	public EntitlementException(String message, Throwable cause) {
		super(message, cause);
	}
}
