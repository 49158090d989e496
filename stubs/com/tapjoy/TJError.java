/*
 * Stand-in for the offerwall SDK's error value (the real SDK is not served here).
 */
package com.tapjoy;

public class TJError {
}
