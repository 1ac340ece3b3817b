package billing

import androidx.work.Data
import com.ixtenix.felis.billing.core.database.Purchase
import com.ixtenix.felis.billing.core.worker.BackgroundWorker
import component.AppComponent

/** The worker's tag (its name), as the worker body reads it. */
internal val BackgroundWorker.tag: String get() = getTag()

/** The worker's processing of [purchase] with [component], as the worker body calls it. */
internal suspend fun BackgroundWorker.processPurchase(component: AppComponent, purchase: Purchase): Data? =
    component.processPurchase(purchase)
