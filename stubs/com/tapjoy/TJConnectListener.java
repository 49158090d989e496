/*
 * Stand-in for the offerwall SDK's TJConnectListener (the real SDK and its service are not served here).
 */
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
