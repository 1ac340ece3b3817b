package compliance.api

/** Where the preference collector's web app comes from: the app's assets, or a downloaded bundle. */
enum class BundleSource { REMOTE, LOCAL }

/** The kinds of preference collector an updater keeps up to date. */
enum class PreferenceCollectorType { PREFERENCE_COLLECTOR_WEBAPP_BUNDLE }
