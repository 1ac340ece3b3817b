package app.headers;

import okhttp3.Interceptor;

import app.bridge.NativeBridgeBase;

/**
 * Joins Interceptor and NativeBridgeBase into one type and adds no members.
 */
public interface NetworkInterceptor extends Interceptor, NativeBridgeBase {
}
