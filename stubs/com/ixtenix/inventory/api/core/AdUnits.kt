// Stand-in for the inventory (ads) SDK's ad-unit descriptor: the kind of full-screen ad a unit
// serves, by its id. The SDK stand-in fills no ad, so no descriptor is ever handed out.
package com.ixtenix.inventory.api.core

interface AdUnits {
    val type: Type?

    interface Type {
        val id: String
    }
}
