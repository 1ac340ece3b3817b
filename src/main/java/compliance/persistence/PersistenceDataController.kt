/*
 * Keeps the compliance data as one JSON file, parsed once and then held in memory. Each save
 * method changes that cached object in place and rewrites the whole file, under the same lock as
 * reads.
 */
package compliance.persistence

import com.a11.compliance.core.data.internal.persistence.model.PersistenceData
import com.a11.compliance.core.data.internal.persistence.model.SubjectPreference
import com.a11.compliance.core.data.internal.persistence.model.SubjectPreferenceCollector
import com.a11.compliance.core.data.internal.persistence.model.tcf.GlobalVendorList
import java.io.File
import kotlin.coroutines.CoroutineContext

/** Keeps the compliance module's data; see [PersistenceDataControllerImpl]. */
interface PersistenceDataController

/**
 * The compliance data in one JSON [file], read on first use and written on each change; [dispatcher]
 * is where callers do the writing.
 */
class PersistenceDataControllerImpl(
    private val file: File,
    private val jsonParser: JsonParser,
    val dispatcher: CoroutineContext,
) : PersistenceDataController {
    /**
     * Null until the first getData; from then on every save changes this same object.
     */
    private var data: PersistenceData? = null

    @Synchronized
    fun getData(): PersistenceData = data ?: read().also { data = it }

    /**
     * A missing file, or JSON that parses to null, both start from an empty PersistenceData.
     */
    private fun read(): PersistenceData =
        if (file.exists()) jsonParser.fromJson(PersistenceData::class.java, file.readText()) ?: PersistenceData() else PersistenceData()

    fun saveGlobalVendorList(globalVendorList: GlobalVendorList) = save { it.globalVendorList = globalVendorList }

    fun saveCollectors(collectors: List<SubjectPreferenceCollector>?) = save { it.subjectPreferences.collectors = collectors }

    fun savePreference(collectorId: String, preference: SubjectPreference) =
        save { it.subjectPreferences.preferences[collectorId] = preference }

    /**
     * The lock is the same one getData takes and is reentrant, so calling getData inside does not
     * block.
     */
    @Synchronized
    private fun save(change: (PersistenceData) -> Unit) {
        val current = getData()
        change(current)
        // Creates the missing folder so the first write can succeed.
        file.parentFile?.mkdirs()
        file.writeText(jsonParser.toJson(PersistenceData::class.java, current))
    }
}
