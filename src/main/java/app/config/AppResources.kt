package app.config

import android.content.Context

/** The app's own resources, read through [context]; LazyProvider kind 7 reads an optional string. */
class AppResources(
    val context: Context,
)
