package com.zennetor.android.library.interfaces;

/**
 * Implemented by activities that hand work to helpers which must not start screens once the
 * activity has stopped running.
 */
public interface ActListener {

	public boolean getIsActRunning();

}
