package com.braveren.android.sdk.util;

/**
 * Receives the outcome of an HttpRequest on the UI thread.
 */
public interface ResultListener {
	/** The parsed answer of a request that the server accepted. */
	void onSuccess(Object result);

	/** The server's refusal message, or why the request could not be made. */
	void onFailure(String message);
}
