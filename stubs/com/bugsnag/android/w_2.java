// Stand-in for Bugsnag's com.bugsnag.android.Connectivity (under its obfuscated name), which the compiled
// code's merged ConnectivityCompat delegates to. Bugsnag isn't a dependency of this app (crash reports go
// to Bugly), so this is a plain interface: g() = registerForNetworkChanges / unregisterForNetworkChanges,
// j() = hasNetworkConnection, s() = retrieveNetworkAccessState.
package com.bugsnag.android;

public interface w_2 {
    void g();

    boolean j();

    String s();
}
