/*
 * Keeps the unpacked web app bundle in step with the preference collectors in persisted data, and
 * falls back to the built-in 4.5.2 bundle otherwise. doUpdate asks
 * highestVersionPreferenceCollector for the newest collector above the stored bundle version. If
 * that collector beats 4.5.2, updateRemoteBundle fetches its zip through
 * getRemoteWebBundleInputStream and downloadBundle and unzips it into the o7compliance folder
 * under internalStoragePath; otherwise the local branch deletes unpacked copies. Three
 * shared-preference values form the shared state: the stored version, the remote-available flag
 * and the update-finished flag. The stored version is read by doUpdate, shouldUpdateState,
 * highestVersionPreferenceCollector and getRemoteWebBundleInputStream, so the order of its writes
 * decides the next comparison.
 */
package compliance.webapp

import android.content.Context
import compliance.logging.DebugLog
import compliance.SubjectContext
import com.a11.compliance.core.data.internal.persistence.model.SubjectPreferenceCollector
import com.a11.compliance.core.data.internal.sharedpreferences.SharedPreferencesDataProvider
import compliance.api.AnalyticsEvent
import compliance.api.AnalyticsTracker
import compliance.api.BundleSource
import compliance.api.PreferenceCollectorType
import compliance.di.RestApiProvider
import compliance.networking.HttpMethod
import compliance.networking.NetworkingService
import compliance.persistence.JsonParser
import compliance.persistence.PersistenceDataController
import compliance.persistence.PersistenceDataControllerImpl
import compliance.utils.ComparisonResult
import compliance.utils.RequestException
import compliance.utils.Retry
import compliance.utils.VersionComparator
import compliance.utils.VersionLevel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipException
import java.util.zip.ZipInputStream

class WebAppUpdater(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    jsonParser: JsonParser,
    private val networkingService: NetworkingService,
    private val sharedPreferencesDataProvider: SharedPreferencesDataProvider,
    private val persistenceDataController: PersistenceDataController,
    private val internalStoragePath: RestApiProvider<File>,
) : ConfigReader(analytics, sharedPreferencesDataProvider, jsonParser) {

    /**
     * Its compare result is used by sign throughout: a value below zero for compare(a, b) is
     * treated as b being newer.
     */
    private val versionComparator = VersionComparator()

    override fun getPreferenceCollectorType(): PreferenceCollectorType = PreferenceCollectorType.PREFERENCE_COLLECTOR_WEBAPP_BUNDLE

    override fun getPriority() = Priority.SECOND

    override suspend fun doUpdate(subjectContext: SubjectContext): BundleSource {
        if (DebugLog.enabled) DebugLog.fileLogger.log("ComplianceWebAppUpdater:doUpdate")

        // Seeds the stored version with the built-in 4.5.2 on a first run, so later comparisons
        // start from the bundled version.
        if (sharedPreferencesDataProvider.get("O7Compliance_WebBundleVersion") == null) {
            sharedPreferencesDataProvider.put("4.5.2", "O7Compliance_WebBundleVersion")
        }

        val preferenceCollector = highestVersionPreferenceCollector()
        // Remote wins only when a collector is newer than the stored version and also newer than
        // 4.5.2; for a collector at 4.6.0, compare("4.5.2", "4.6.0") < 0 and the download branch
        // is taken.
        val shouldUpdateWeb = preferenceCollector != null && versionComparator.compare("4.5.2", preferenceCollector.version) < 0

        return when {
            shouldUpdateWeb -> {
                updateRemoteBundle(preferenceCollector!!)
                BundleSource.REMOTE
            }
            else -> {
                if (DebugLog.enabled) DebugLog.fileLogger.log("ComplianceWebAppUpdater:doUpdate - take local hardcoded bundle (v4.5.2)")
                // The local branch records the built-in version as current, turns the remote flag
                // off and marks the update finished.
                sharedPreferencesDataProvider.put(false, "O7Compliance_IsRemoteWebBundleAvailable")
                sharedPreferencesDataProvider.put("4.5.2", "O7Compliance_WebBundleVersion")
                sharedPreferencesDataProvider.setUpdateFinished(true)
                // local mode: remove any previously unpacked remote bundles
                File(internalStoragePath.get(), "o7compliance").deleteRecursively()
                // A second copy under a fixed folder in the app's files directory is cleared too,
                // separately from internalStoragePath.
                File(File(context.filesDir, ".outfit7"), "o7compliance").deleteRecursively()
                BundleSource.LOCAL
            }
        }
    }

    private suspend fun updateRemoteBundle(preferenceCollector: SubjectPreferenceCollector) {
        if (DebugLog.enabled) DebugLog.fileLogger.log("ComplianceWebAppUpdater:doUpdate - get remote bundle (v${preferenceCollector.version})")
        // The update is marked unfinished first. A failed request resets it in downloadBundle, but
        // an unpack failure leaves it false.
        sharedPreferencesDataProvider.setUpdateFinished(false)
        // The remote flag is dropped before anything is downloaded, so while the folder is
        // replaced, or if unpacking fails, nothing reports a usable remote bundle.
        sharedPreferencesDataProvider.put(false, "O7Compliance_IsRemoteWebBundleAvailable")
        // The download comes before the old folder is deleted: a failed request throws out of this
        // method and leaves the previously unpacked bundle on disk.
        val inputStream = getRemoteWebBundleInputStream(preferenceCollector)
        val version = preferenceCollector.version

        val internalCompliancePath = File(internalStoragePath.get(), "o7compliance")
        // deleteRecursively also returns true when the folder does not exist yet, so a first
        // download still reaches mkdirs.
        val deleted = internalCompliancePath.deleteRecursively()

        if (deleted) {
            internalCompliancePath.mkdirs()

            // A ZipException from the path check in unzip is an IOException and is caught here as
            // well; either failure becomes isUnpacked = false instead of propagating.
            val isUnpacked = try {
                unzip(inputStream, internalCompliancePath)
                true
            } catch (e: IOException) {
                if (DebugLog.enabled) DebugLog.fileLogger.log("UnpackZipError")
                false
            } catch (e: IllegalArgumentException) {
                if (DebugLog.enabled) DebugLog.fileLogger.log("UnpackZipError")
                false
            }

            // Only a complete unpack writes the new version and marks the update finished; on
            // failure the stored version keeps its old value and the update stays unfinished.
            if (isUnpacked) {
                sharedPreferencesDataProvider.put(true, "O7Compliance_IsRemoteWebBundleAvailable")
                sharedPreferencesDataProvider.put(version, "O7Compliance_WebBundleVersion")
                sharedPreferencesDataProvider.setUpdateFinished(true)
            } else {
                if (DebugLog.enabled) DebugLog.fileLogger.log("[$TAG] update unpack failed")
                analytics.track(AnalyticsEvent("web-app-updater", "update-unpack-fail"))
            }

            if (DebugLog.enabled) DebugLog.fileLogger.log("updateState - isUnpacked = $isUnpacked")
        } else {
            if (DebugLog.enabled) DebugLog.fileLogger.log("[$TAG] update delete failed")
            analytics.track(AnalyticsEvent("web-app-updater", "update-delete-recursive-fail"))
            // The stream was never read, so it is closed here; clearing the version makes the next
            // read fall back to 4.5.2, so a later check sees the newer collector again.
            inputStream.close()
            sharedPreferencesDataProvider.put(null, "O7Compliance_WebBundleVersion")
        }
    }

    override suspend fun shouldUpdateState(subjectContext: SubjectContext): Boolean {
        // only update web app bundle, if it is different
        DebugLog.log("ComplianceWebAppUpdater:shouldUpdateState")

        // Same seeding as in doUpdate, so this check works even when it runs first.
        if (sharedPreferencesDataProvider.get("O7Compliance_WebBundleVersion") == null) {
            sharedPreferencesDataProvider.put("4.5.2", "O7Compliance_WebBundleVersion")
        }
        val currentUnzippedComplianceBundleVersion = sharedPreferencesDataProvider
            .get("O7Compliance_WebBundleVersion") ?: "4.5.2"

        // The first test is true when the stored version compares at or below 4.5.2 yet is a
        // different string, for example a stored 4.0.0.
        val virtualVersion = "4.5.2"

        // check for local hardcoded version
        if (versionComparator.compare(virtualVersion, currentUnzippedComplianceBundleVersion) >= 0
            && currentUnzippedComplianceBundleVersion != virtualVersion
        ) {
            DebugLog.log("$TAG:shouldUpdateState = TRUE with local hardcoded version - compliance path different - old $currentUnzippedComplianceBundleVersion vs new $virtualVersion, updating")
            return true
        }

        // Any collector above the stored version triggers an update, whether or not it beats
        // 4.5.2.
        val preferenceCollector = highestVersionPreferenceCollector()
        if (preferenceCollector != null) {
            DebugLog.log("$TAG:shouldUpdateState = TRUE with version from remote config - compliance path different - old $currentUnzippedComplianceBundleVersion vs new ${preferenceCollector.version}, updating")
            return true
        }

        DebugLog.log("$TAG:shouldUpdateState = FALSE")
        return false
    }

    private fun highestVersionPreferenceCollector(): SubjectPreferenceCollector? {
        val data = (persistenceDataController as PersistenceDataControllerImpl).getData()
        // Missing collectors give null; an empty list also ends with null because no version
        // exceeds the threshold.
        val collectors = data.subjectPreferences.collectors ?: return null
        val versions = arrayListOf<String>()
        collectors.forEach { preferenceCollector ->
            versions.add(preferenceCollector.version)
        }

        // The threshold starts at the stored version and rises to each higher version found; for
        // example, stored 4.5.2 with collectors 4.6.0, 4.5.9 and 5.0.0 picks 4.6.0, skips 4.5.9
        // and ends on 5.0.0.
        var currentUnzippedComplianceBundleVersion = sharedPreferencesDataProvider.get("O7Compliance_WebBundleVersion") ?: "4.5.2"
        if (DebugLog.enabled) DebugLog.fileLogger.log("highestVersionPreferenceCollector - currentUnzippedComplianceBundleVersion = $currentUnzippedComplianceBundleVersion")

        var collector: SubjectPreferenceCollector? = null
        versions.forEachIndexed { index, version ->
            if (versionComparator.compare(version, currentUnzippedComplianceBundleVersion) > 0) {
                currentUnzippedComplianceBundleVersion = version
                // Versions and collectors share indices because versions was filled from
                // collectors in order; among equal highest versions the first is kept, since the
                // test is strict.
                collector = collectors[index]
            }
        }

        if (DebugLog.enabled) DebugLog.fileLogger.log("highestVersionPreferenceCollector - version = $currentUnzippedComplianceBundleVersion")
        return collector
    }

    private suspend fun getRemoteWebBundleInputStream(preferenceCollector: SubjectPreferenceCollector): InputStream {
        val bundleRequestVersion = preferenceCollector.version
        val unzippedComplianceBundleVersion = sharedPreferencesDataProvider.get("O7Compliance_WebBundleVersion") ?: "4.5.2"

        // These are plain string splits: "4.5.2" gives three parts, while a one-part string such
        // as "5" fails the check below with an IllegalStateException from error().
        val bundleRequestSemVer = bundleRequestVersion.split('.')
        val bundleLoadedSemVer = unzippedComplianceBundleVersion.split('.')

        when {
            bundleRequestSemVer.size < 2 || bundleLoadedSemVer.size < 2 -> error("Failed to compare \"$bundleRequestVersion\" with \"$unzippedComplianceBundleVersion\". Invalid semantic version.")
        }

        // When none of the MAJOR, MINOR and PATCH comparisons reports HIGHER, nothing is
        // downloaded and the else branch throws IllegalStateException.
        val maxPart = when {
            versionComparator.comparePart(VersionLevel.MAJOR, bundleRequestSemVer, bundleLoadedSemVer) == ComparisonResult.HIGHER -> VersionLevel.MAJOR
            versionComparator.comparePart(VersionLevel.MINOR, bundleRequestSemVer, bundleLoadedSemVer) == ComparisonResult.HIGHER -> VersionLevel.MINOR
            versionComparator.comparePart(VersionLevel.PATCH, bundleRequestSemVer, bundleLoadedSemVer) == ComparisonResult.HIGHER -> VersionLevel.PATCH
            else -> VersionLevel.NONE
        }

        return when (maxPart) {
            VersionLevel.MAJOR -> {
                // major update: retry the download with backoff
                val bundleUrl = preferenceCollector.url
                // Only major updates retry with backoff. Minor and patch updates try once.
                Retry.retryWithBackoff {
                    downloadBundle(bundleUrl)
                }
            }
            VersionLevel.MINOR, VersionLevel.PATCH -> {
                val bundleUrl = preferenceCollector.url
                downloadBundle(bundleUrl)
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * Any request failure marks the update finished before rethrowing, so the exception reaches
     * doUpdate's caller with the flag true rather than the false set by updateRemoteBundle; under
     * retryWithBackoff each failed attempt sets it again.
     */
    private suspend fun downloadBundle(url: String): InputStream {
        val inputStream = try {
            networkingService.requestStream(HttpMethod.GET, url)
        } catch (e: RequestException) {
            sharedPreferencesDataProvider.setUpdateFinished(true)
            throw e
        } catch (e: Exception) {
            sharedPreferencesDataProvider.setUpdateFinished(true)
            throw e
        }
        return inputStream
    }

    @Throws(IOException::class)
    private fun unzip(inputStream: InputStream, targetDirectory: File) {
        // The caller must create the directory first, as updateRemoteBundle does with mkdirs.
        if (!targetDirectory.isDirectory) {
            throw IOException("Destination is not a directory.")
        }
        val buffer = ByteArray(1024)
        // use closes the ZipInputStream, and with it the downloaded stream, whether unpacking ends
        // normally or throws.
        ZipInputStream(inputStream).use { zis ->
            while (true) {
                val ze = zis.nextEntry ?: break
                val name = ze.name
                val file = File(targetDirectory, name)
                val dirPath = file.canonicalPath
                // The trailing separator stops a sibling such as o7compliance2 from matching the
                // prefix, and canonicalPath resolves .. segments, so an entry ../x.js lands beside
                // the target and is rejected.
                val canonicalPath = targetDirectory.canonicalPath + File.separator
                // reject entries that would land outside the target directory
                if (!dirPath.startsWith(canonicalPath)) {
                    throw ZipException("Illegal name: $name")
                }
                if (ze.isDirectory) {
                    file.mkdirs()
                    continue
                }
                // An archive need not list a file's directories before it.
                file.parentFile?.mkdirs()
                FileOutputStream(file).use { fileOutputStream ->
                    var count: Int
                    // read returns -1 at the end of the current entry, and count holds how many of
                    // the 1024 buffer bytes to write each time.
                    while (zis.read(buffer).also { count = it } != -1) {
                        fileOutputStream.write(buffer, 0, count)
                    }
                }
                zis.closeEntry()
            }
        }
    }

    companion object {
        private const val TAG = "ComplianceWebAppUpdater"
    }
}
