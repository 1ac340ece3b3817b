package app.headers;

import Ia.o_2;

import android.net.TrafficStats;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class TrafficStatsInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        o_2.e(chain, "chain");
        TrafficStats.setThreadStatsTag(Thread.currentThread().hashCode());
        try {
            return chain.proceed(chain.request());
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
    }
}
