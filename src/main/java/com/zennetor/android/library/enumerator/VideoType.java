package com.zennetor.android.library.enumerator;

/**
 * Video kinds carried by VideoIntentHelper. The live types get their url from the settings;
 * UNKNOWN (any other video) plays the intent's url.
 */
public enum VideoType {
	UNKNOWN,
	HSNLiveHLS,
	HSNLiveHLSCC,
	HSN2LiveHLS,
	HSN2LiveHLSCC,
	HSNLiveFlash,
	HSNLiveRTSPHD,
	HSNLiveRTSPSD,
	HSN2LiveRTSPHD,
	HSN2LiveRTSPSD;

	// Only the HLS streams come in a captioned and a plain variant.
	public static boolean supportsCC(VideoType type) {
		switch (type) {
			case HSNLiveHLS:
			case HSNLiveHLSCC:
			case HSN2LiveHLS:
			case HSN2LiveHLSCC:
				return true;
			default:
				return false;
		}
	}
}
