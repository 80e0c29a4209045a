/*
 * Callback for the three share outcomes: complete, error or cancel.
 */
package com.belrinix.share;

public interface YQShareListener {
	void onShareComplete();
	void onShareError();
	void onShareCancel();
}
