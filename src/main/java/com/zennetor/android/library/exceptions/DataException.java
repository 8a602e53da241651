package com.zennetor.android.library.exceptions;

/** Data from a feed could not be parsed. */
public class DataException extends Exception {

	private static final long serialVersionUID = 1L;

	public DataException(Exception ex) {
		super(ex);
	}
}
