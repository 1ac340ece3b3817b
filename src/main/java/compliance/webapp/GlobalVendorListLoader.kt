/*
 * Reads globalVendorList.json from the app's assets through the source, parses it into a
 * GlobalVendorList and hands it to the persistence controller to save.
 */
package compliance.webapp

import com.a11.compliance.core.data.internal.persistence.model.tcf.GlobalVendorList
import compliance.persistence.JsonParserImpl
import compliance.persistence.PersistenceDataControllerImpl
import kotlinx.coroutines.withContext

internal class GlobalVendorListLoader(
    private val source: VendorListSource
) {

    suspend fun load() {
        val gvlFilename = "globalVendorList.json"
        val gvlJson = source.readFile(source.context.resources.assets, gvlFilename)
        val globalVendorList = (source.jsonParser as JsonParserImpl).fromJson(GlobalVendorList::class.java, gvlJson)!!
        val controller = source.persistenceDataController as PersistenceDataControllerImpl
        // The save runs on the controller's own dispatcher, whatever context load is called from.
        withContext(controller.dispatcher) { controller.saveGlobalVendorList(globalVendorList) }
    }
}
