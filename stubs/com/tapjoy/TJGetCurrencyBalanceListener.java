/*
 * Stand-in for the offerwall SDK's TJGetCurrencyBalanceListener (the real SDK and its service are not served here).
 */
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
    void onGetCurrencyBalanceResponse(String currencyName, int balance);

    void onGetCurrencyBalanceResponseFailure(String error);
}
