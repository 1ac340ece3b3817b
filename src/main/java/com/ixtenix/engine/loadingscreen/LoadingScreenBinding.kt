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
    fun setProgressText(ProgressText: String, loadingGroup: Int, totalLoadingGroups: Int)
}
