/*
 * Runs a cross-promo ad fetch on the data source's dispatcher through an RtbFetchWorker and
 * returns the worker's result.
 */
package app.rtb

import app.rtb.source.RtbDataSource
import app.rtb.source.RtbFetchWorker
import com.ixtenix.felis.core.rtb.dto.RtbBodyData
import com.ixtenix.felis.core.rtb.util.CrossPromoAdUnit
import kotlinx.coroutines.withContext

public suspend fun CrossPromoRtbService.crossPromoRtbFetch(
  crossPromoAdUnit: CrossPromoAdUnit,
  data: RtbBodyData,
): Any? {
  // The cast throws ClassCastException unless source is an RtbDataSource.
  val dataSource = this.source as RtbDataSource
  return withContext(
    dataSource.dispatcher,
    RtbFetchWorker(dataSource, crossPromoAdUnit, data, null),
  )
}
