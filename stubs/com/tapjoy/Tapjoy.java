/*
 * Stand-in for the offerwall SDK's entry class (the real SDK and its service are not served
 * here). connect succeeds; the currency balance starts at zero, awardCurrency raises it,
 * getCurrencyBalance reports it and spendCurrency lowers it.
 */
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

public class Tapjoy {
    private static final String CURRENCY = "coins";
    private static int balance;

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> options,
                               TJConnectListener listener) {
        listener.onConnectSuccess();
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }

    public static synchronized void awardCurrency(int amount) {
        balance += amount;
    }

    public static synchronized void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        listener.onGetCurrencyBalanceResponse(CURRENCY, balance);
    }

    public static synchronized void spendCurrency(int amount, TJSpendCurrencyListener listener) {
        if (amount > balance) {
            listener.onSpendCurrencyResponseFailure("balance too low");
            return;
        }
        balance -= amount;
        listener.onSpendCurrencyResponse(CURRENCY, balance);
    }
}
