package compliance.webapp

import android.content.Context
import android.content.res.AssetManager
import compliance.persistence.JsonParser
import compliance.persistence.PersistenceDataController

/** What [GlobalVendorListLoader] reads the bundled vendor list with and saves it to. */
class VendorListSource(
    val context: Context,
    val jsonParser: JsonParser,
    val persistenceDataController: PersistenceDataController,
) {
    fun readFile(assets: AssetManager, name: String): String = assets.open(name).bufferedReader().use { it.readText() }
}
