package loadingscreen

/**
 * The coroutine that hides the loading screen on the binding's scope (what [LoadingScreenBindingImpl.hide]
 * launches; felis.services.LazyProvider kind 13 launches it the same way): the views are hidden, the
 * implementation let go, and loading counts as finished.
 */
suspend fun loadingScreenCoroutine(binding: LoadingScreenBindingImpl) {
    binding.hideLoading()
}
