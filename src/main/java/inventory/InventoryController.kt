package inventory

import com.ixtenix.engine.EngineBinding
import com.ixtenix.engine.inventory.InventoryBinding

/**
 * The game activity's inventory (ads) as the engine reaches it: the engine and the inventory binding
 * the activity hands it, made in MainActivityLifecycleAction case 1.
 */
class InventoryController(
    @JvmField val engineBinding: EngineBinding,
    @JvmField val inventoryBinding: InventoryBinding,
)
