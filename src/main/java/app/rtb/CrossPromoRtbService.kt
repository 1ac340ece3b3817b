package app.rtb

/**
 * The cross-promo RTB requests ([crossPromoRtbFetch]): bid requests for a cross-promo ad unit sent
 * to the ad exchange through [source], an app.rtb.source.RtbDataSource.
 */
class CrossPromoRtbService(val source: Any)
