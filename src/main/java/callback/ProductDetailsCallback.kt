package callback

import app.billing3.BillingResultListener
import com.ixtenix.felis.billing.core.domain.SdkProductDetails
import kotlinx.coroutines.CancellableContinuation

/** The store's answer to a product query, handed on to the query waiting for it. */
class ProductDetailsCallback(private val continuation: CancellableContinuation<List<SdkProductDetails>>) :
    BillingResultListener {
    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Result<Any?>) {
        continuation.resumeWith(result as Result<List<SdkProductDetails>>)
    }
}
