/*
 * Holds the app id, order id, user id and payment provider that Moshi maps to JSON under the names
 * in the @Json annotations. appId and paymentProvider must be non-null, while cpOrderId and uid
 * may be null.
 */
package com.ixtenix.felis.billing.china.helper;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class VerificationStoreData {
    public final String appId;
    public final String cpOrderId;
    public final String paymentProvider;
    public final String uid;

    /**
     * The parameters run appId, cpOrderId, uid, paymentProvider, which differs from the field
     * order; callers such as the JSON adapter pass them in this parameter order.
     */
    public VerificationStoreData(@Json(name = "appId") String appId, @Json(name = "cpOrderId") String cpOrderId, @Json(name = "uid") String uid, @Json(name = "paymentProvider") String paymentProvider) {
        // Only the two required values are checked, so a null cpOrderId or uid is stored as is.
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(paymentProvider, "paymentProvider");
        this.appId = appId;
        this.cpOrderId = cpOrderId;
        this.uid = uid;
        this.paymentProvider = paymentProvider;
    }

    // Carriers of the property annotations.
    @Json(name = "appId")
    public static void getAppId$annotations() {}

    @Json(name = "cpOrderId")
    public static void getCpOrderId$annotations() {}

    @Json(name = "paymentProvider")
    public static void getPaymentProvider$annotations() {}

    @Json(name = "uid")
    public static void getUid$annotations() {}
}
