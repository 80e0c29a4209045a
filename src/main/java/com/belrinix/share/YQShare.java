/*
 * Declares a sharing service with Sina and Tencent Weibo posting, init and stop calls, a result
 * listener, and three share message codes.
 */
package com.belrinix.share;

public interface YQShare {
	static final int MSG_SHARE_SUCCESS = 0;
	static final int MSG_SHARE_ERROR = 1;
	static final int MSG_SHARE_CANCEL = 2;
	
	static final String TENCENT_WEIBO = " (官方微博：@exampletech)";
	static final String SINA_WEIBO = " (官方微博：@示例科技)";
	
	boolean useShare();
	void init();
	void shareSinaWeibo(String text);
	void shareTencentWeibo(String text);
	void setShareListener(YQShareListener listener);
	void stop();
}
