/*
 * Implements YQShare with useShare returning false, so init, stop and the two share methods do
 * nothing and setShareListener does not store the listener; MainActivity supplies the handler
 * through setHandler after construction.
 */
package com.belrinix.weldavex;

import android.os.Handler;

import com.belrinix.share.YQShare;
import com.belrinix.share.YQShareListener;

public class YQShareAndroid implements YQShare {
	private YQShareListener listener;
	private static final String TAG = "YQShareAndroid";
	private Handler handler;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

    @Override
    public void init() {
        if (useShare()) {
        }
    }

    @Override
    public void stop() {
        if (useShare()) {

        }
    }

    @Override
    public void shareSinaWeibo(final String message) {
        useShare();
    }

    @Override
    public void shareTencentWeibo(final String message) {
        useShare();
    }

    @Override
    public void setShareListener(YQShareListener listener) {
        if (useShare()) {
            this.listener = listener;
        }
    }

    @Override
    public boolean useShare() {
        // The other methods check this first; returning true would let setShareListener store the
        // listener, while init, stop and the share methods have no body to run.
        return false;
    }

}
