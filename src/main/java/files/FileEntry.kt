package files

/** A callback registered for a file path (ObjectWrapper.registerPendingCallback); it declares nothing. */
interface FileEntry
