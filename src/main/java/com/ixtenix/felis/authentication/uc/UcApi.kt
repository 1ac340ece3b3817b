package com.ixtenix.felis.authentication.uc

import com.ixtenix.felis.authentication.uc.models.AcquireUserReq
import com.ixtenix.felis.authentication.uc.models.AcquireUserResp
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** The game's account server, which exchanges a UC session id for the player's account. */
internal interface UcApi {
    @POST("acquireUser")
    suspend fun acquireUser(@Body request: AcquireUserReq): AcquireUserResp

    companion object {
        /** The account server at [baseUrl], JSON through Moshi (State through its own adapter). */
        fun create(baseUrl: String): UcApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .build()
            .create(UcApi::class.java)
    }
}
