package news

/**
 * Another name of [promonews.PromoNewsContract], the promo news the engine drives (a sub-interface,
 * since PromoNewsManager names both).
 */
interface PromoStateListener : promonews.PromoNewsContract
