package adsdi

import ads.AdsManager
import androidx.fragment.app.FragmentActivity
import dagger.internal.DoubleCheck
import dagger.internal.Provider

/** The ads graph of one activity: its ads manager, made on first use. */
class AdsComponent(val activity: FragmentActivity) {
    @JvmField
    val adsManagerProvider: Provider<AdsManager> = DoubleCheck.provider(Provider { AdsManager(activity) })
}
