/*
 * Moshi-generated JSON model holding the account id and nickname nested in AcquireUserResp.
 */
package com.ixtenix.felis.authentication.uc.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DataResp(
    val accountId: String,
    val nickName: String
)
