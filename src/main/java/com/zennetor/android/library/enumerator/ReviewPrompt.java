package com.zennetor.android.library.enumerator;

/** The user's state for the app review prompt. */
public enum ReviewPrompt {
	Unknown,
	Prompt
}
