/*
 * Returns the metadata build name, else the legacy activity's, else "gplay".
 */
package app.device

suspend fun resolveBuildName(
    source: AppInfoProvider,
    packageName: String,
): String =
    source.getBuildNameFromMetadata(packageName)
        ?: source.getBuildNameFromLegacyActivity(packageName)
        ?: "gplay"
