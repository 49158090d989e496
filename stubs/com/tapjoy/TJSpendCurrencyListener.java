/*
 * Stand-in for the offerwall SDK's TJSpendCurrencyListener (the real SDK and its service are not served here).
 */
package com.tapjoy;

public interface TJSpendCurrencyListener {
    void onSpendCurrencyResponse(String currencyName, int balance);

    void onSpendCurrencyResponseFailure(String error);
}
