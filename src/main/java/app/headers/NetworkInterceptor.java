package app.headers;

import lb.B_2;

import app.bridge.NativeBridgeBase;

/**
 * Joins B_2 and NativeBridgeBase into one type and adds no members.
 */
public interface NetworkInterceptor extends B_2, NativeBridgeBase {
}
