// Stand-in for the SponsorPay SDK (offer wall service, not available here): answer to a coin request.
package com.sponsorpay.publisher.currency;

public interface SPCurrencyServerListener {
	void onSPCurrencyServerError(SPCurrencyServerErrorResponse response);

	void onSPCurrencyDeltaReceived(SPCurrencyServerSuccesfulResponse response);
}
