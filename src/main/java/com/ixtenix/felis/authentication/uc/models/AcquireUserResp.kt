/*
 * Moshi-generated JSON response holding a numeric id, a State result, and the DataResp account
 * fields.
 */
package com.ixtenix.felis.authentication.uc.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AcquireUserResp(
    val id: Long,
    val state: State,
    val data: DataResp
)
