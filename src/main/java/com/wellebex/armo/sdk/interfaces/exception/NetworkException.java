/*
 * Checked exception with only a message, declared by NetworkManager's connection methods.
 */
package com.wellebex.armo.sdk.interfaces.exception;

public class NetworkException extends Exception {

	private static final long serialVersionUID = 1L;

	public NetworkException(String message) {
		super(message);
	}
}
