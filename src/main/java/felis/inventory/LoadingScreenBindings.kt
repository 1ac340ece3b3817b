package felis.inventory

import com.ixtenix.engine.loadingscreen.LoadingScreenBinding

/**
 * [LoadingScreenBinding.isLoadingFinished] read as a property, as FelisInventoryBinding reads it
 * (Kotlin gives Kotlin interfaces' is-functions no property syntax).
 */
val LoadingScreenBinding.isLoadingFinished: Boolean
    get() = isLoadingFinished()
