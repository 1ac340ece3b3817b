/*
 * Lists five cross-promo ad units, each with a hyphenated id and an underscored system name;
 * REWARDED uses the default-video pair.
 */
package com.ixtenix.felis.core.rtb.util

enum class CrossPromoAdUnit(val id: String, val systemName: String) {
    PROMO_BUTTON("promo-button", "promo_button"),
    DREAM_BUBBLE("dream-bubble", "dream_bubble"),
    MANUAL_NEWS("manual-news", "manual_news"),
    AUTO_NEWS("auto-news", "auto_news"),
    REWARDED("default-video", "default_video");

    companion object
}
