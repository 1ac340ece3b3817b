package tracking

/** The app-state tracker under its Java name; see [performance.AppStateMetadataTracker]. */
interface AppStateMetadataTracker : performance.AppStateMetadataTracker
