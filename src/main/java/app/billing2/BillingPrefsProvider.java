/*
 * Dagger factory that resolves a Context and returns the app's private SharedPreferences file
 * named BillingChinaSP, so billing code can receive that file as an injected dependency.
 */
package app.billing2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BillingPrefsProvider implements Factory {
    public final Provider contextProvider;

    public BillingPrefsProvider(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = (Context) contextProvider.get();
        // A null context from the provider fails here, before any preferences file is opened.
        Intrinsics.checkNotNullParameter(context, "context");
        // MODE_PRIVATE keeps the file private to the app. The context is taken from contextProvider on
        // every get().
        SharedPreferences preferences = context.getSharedPreferences("BillingChinaSP", Context.MODE_PRIVATE);
        // Android caches preferences per file name, so repeated get() calls share one underlying
        // object.
        Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(...)");
        return preferences;
    }
}
