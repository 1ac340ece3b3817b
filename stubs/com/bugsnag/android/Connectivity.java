// Stand-in for Bugsnag's com.bugsnag.android.Connectivity, which app.compat.ObjectWrapper's copy of
// Bugsnag's ConnectivityCompat delegates to. Bugsnag isn't a dependency of this app (crash reports go to
// Bugly), and its Connectivity is internal there, so this is a plain interface with the members the copy
// calls.
package com.bugsnag.android;

public interface Connectivity {
    void registerForNetworkChanges();

    boolean hasNetworkConnection();

    String retrieveNetworkAccessState();
}
