package com.zennetor.android.library.exceptions;

/** A url is not in the expected form. */
public class PathUrlException extends Exception {

	private static final long serialVersionUID = 1L;

	public PathUrlException(String message) {
		super(message);
	}
}
