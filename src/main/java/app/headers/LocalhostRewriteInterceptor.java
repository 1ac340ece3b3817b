package app.headers;

import Ia.o_2;

import app.network.BaseUrlSelector;

import lb.A_2;
import lb.B_2;
import lb.N_2;
import lb.O_2;
import lb.Y_2;
import lb.z_2;

import rb.h_2;

public final class LocalhostRewriteInterceptor implements B_2 {

    public final BaseUrlSelector delegate;

    static {
        new LocalhostRewriteInterceptorCompanion(null);
    }

    public LocalhostRewriteInterceptor(BaseUrlSelector baseUrlSelector) {
        this.delegate = baseUrlSelector;
    }

    @Override
    public final Y_2 a(h_2 chain) {
        O_2 request = chain.e;
        // Requests to any other host pass through unchanged.
        if (!o_2.a(request.a.d, "localhost")) {
            return chain.a(request);
        }
        // Requests to localhost get the scheme and host of the selected base URL.
        A_2 baseUrl = A_2.a_2.b(this.delegate.getBaseUrl());
        // The path and query of the original URL are kept. Only the scheme and host are replaced.
        z_2 urlBuilder = request.a.f();
        urlBuilder.f(baseUrl.a);
        urlBuilder.c(baseUrl.d);
        A_2 url = urlBuilder.b();
        // Every other part of the request is copied from the original.
        N_2 requestBuilder = request.a();
        requestBuilder.a = url;
        return chain.a(new O_2(requestBuilder));
    }
}
