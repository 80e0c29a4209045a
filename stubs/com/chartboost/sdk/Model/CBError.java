// Stand-in for the Chartboost SDK (ad service, not available here): error kinds passed to the delegate.
package com.chartboost.sdk.Model;

public class CBError {
	/**
	 * Real Chartboost defines many more impression and click errors; only these exist here.
	 */
	public enum CBImpressionError { NO_AD_FOUND }

	public enum CBClickError { URI_INVALID }
}
