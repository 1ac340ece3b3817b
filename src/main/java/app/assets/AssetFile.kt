package app.assets

import android.content.res.AssetManager

/** A file bundled in the APK's assets, at [path]; LazyProvider kind 4 opens it on first use. */
class AssetFile(
    val assets: AssetManager,
    val path: String,
)
