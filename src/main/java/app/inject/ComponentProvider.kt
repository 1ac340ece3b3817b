package app.inject

import di.FelisComponentImpl

/** The switching provider over the app graph under the name the activity's factories use; see [providers.ComponentProvider]. */
class ComponentProvider(component: FelisComponentImpl, id: Int) : providers.ComponentProvider(component, id)
