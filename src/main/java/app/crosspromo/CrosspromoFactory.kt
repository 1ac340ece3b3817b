package app.crosspromo

import androidx.fragment.app.FragmentActivity

/**
 * Makes the interstitial cross-promos (the game's own ads for its other games) of [activity], which
 * the ad inventory may show in place of a network's ad. No cross-promo campaign reaches this build,
 * so it makes none.
 */
class CrosspromoFactory(val activity: FragmentActivity)
