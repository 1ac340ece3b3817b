package services

/**
 * An optional feature the game activity loads when it is created, found as a service (one at most;
 * this build has none). [load] starts it.
 */
interface FeatureService {
    /** Starts the feature. */
    fun load(input: Unit)
}
