/*
 * Tags the calling thread's network traffic with the thread's hash code while the request runs, so
 * socket statistics can be told apart by thread.
 */
package app.headers;

import kotlin.jvm.internal.Intrinsics;

import android.net.TrafficStats;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class TrafficStatsInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        TrafficStats.setThreadStatsTag(Thread.currentThread().hashCode());
        try {
            return chain.proceed(chain.request());
        } finally {
            // Clearing in finally keeps the tag off later work on the same thread, even when
            // proceed throws.
            TrafficStats.clearThreadStatsTag();
        }
    }
}
