/*
 * Stand-in for the offerwall SDK's TJActionRequest (the real SDK and its service are not served here).
 */
package com.tapjoy;

public interface TJActionRequest {
}
