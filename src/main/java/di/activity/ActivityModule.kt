package di.activity

/**
 * The module of the activity graph's providers; they touch its companion before they build. Its
 * objects are made by the providers themselves, over [ActivityBindings].
 */
class ActivityModule {
    companion object
}
