package com.ixtenix.engine.loadingscreen

import androidx.fragment.app.FragmentActivity
import loading.LoadingSequenceListener

interface LoadingScreenBinding {
    fun dismiss()
    fun setProgress(progress: Float)
    /**
     * Takes the host activity and a listener that receives loading-sequence callbacks.
     */
    fun attach(host: FragmentActivity, loadingSequenceListener: LoadingSequenceListener)
    fun hide()
    fun showPostLoadingDialog()
    fun isLoadingFinished(): Boolean
    fun setProgressText(progressText: String, loadingGroup: Int, totalLoadingGroups: Int)

    /**
     * Binds the loading screen to [host]'s startup sequence; the name MainActivity's setup uses
     * for [attach].
     */
    fun bind(host: FragmentActivity, loadingSequenceListener: LoadingSequenceListener) =
        attach(host, loadingSequenceListener)

    /**
     * Fits the loading screen to a new configuration (its background's aspect comes from a
     * resource that may differ by orientation); [dismiss] does it.
     */
    fun onConfigurationChanged() = dismiss()
}
