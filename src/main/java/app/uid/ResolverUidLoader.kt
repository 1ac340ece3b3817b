/*
 * Queries each other installed app that carries this app's first signature through the content
 * resolver with an id/value projection. It returns the first non-null uid. Each query gets its
 * 1-based step and whether it is last.
 */
package app.uid

internal suspend fun ResolverUidSource.loadUid(): String? {
    val resolver = context.contentResolver
    val projection = arrayOf("id", "value")

    val packageName = context.packageName
    // Promo apps are only trusted when they carry this app's first signature.
    val signature = context.packageSignatures(packageName).first()
    val apps = installedApps.list()
    val appNames = apps
        .mapNotNull { app -> app.packageName.takeIf { it != packageName } }
        .filter { context.packageSignatures(it).contains(signature) }
    return appNames.foldIndexed(null) { i, acc, name ->
        acc ?: readUid(resolver, projection, name, i + 1, i + 1 == appNames.size)
    }
}
