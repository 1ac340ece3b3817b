package app.headers;

import Ia.o_2;

import android.net.TrafficStats;

import lb.B_2;
import lb.Y_2;

import rb.h_2;

public final class TrafficStatsInterceptor implements B_2 {
    @Override
    public final Y_2 a(h_2 chain) {
        o_2.e(chain, "chain");
        TrafficStats.setThreadStatsTag(Thread.currentThread().hashCode());
        try {
            return chain.a(chain.e);
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
    }
}
