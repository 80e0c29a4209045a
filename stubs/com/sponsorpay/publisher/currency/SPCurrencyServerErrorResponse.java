// Stand-in for the SponsorPay SDK (offer wall service, not available here): a failed coin request.
package com.sponsorpay.publisher.currency;

public interface SPCurrencyServerErrorResponse {
	String getErrorType();
}
