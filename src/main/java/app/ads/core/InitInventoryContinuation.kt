/*
 * Initializes inventory in two ordered steps. The setup block runs inside a performance trace
 * named InitInventory, and only after that trace returns does loadInventory run on the main
 * dispatcher.
 */
package app.ads.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initInventory(
    inventoryHolder: InventoryHolder,
    autoLoad: Boolean,
    forceReload: Boolean,
    showDialog: Boolean,
    entries: List<Any?>
) {
    inventoryHolder.performanceTracker.trace("InitInventory") {
        initInventoryBlock(inventoryHolder, autoLoad, forceReload, showDialog, entries)
    }
    withContext(Dispatchers.Main) {
        loadInventory(inventoryHolder)
    }
}
