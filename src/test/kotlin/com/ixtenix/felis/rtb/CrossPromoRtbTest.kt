/*
 * Sends cross-promo bid requests through CrossPromoRtbService to a local exchange and checks both
 * the JSON that is sent and how the answer is parsed into bids and creatives. The service wraps an
 * RtbDataSource built from the IO dispatcher, the /openrtb/ base url of the exchange, an OkHttp
 * client with a 5-second call timeout, and the JSON parser from AppComponents. That is why
 * startProcess has to run first. The last test builds creatives directly and checks which ad and
 * type they report.
 */
package com.ixtenix.felis.rtb

import app.rtb.CrossPromoRtbService
import app.rtb.crossPromoRtbFetch
import app.rtb.source.RtbDataSource
import com.ixtenix.felis.core.rtb.dto.DspCreative
import com.ixtenix.felis.core.rtb.dto.ImpressionData
import com.ixtenix.felis.core.rtb.dto.RtbBodyData
import com.ixtenix.felis.core.rtb.dto.RtbResponseBodyData
import com.ixtenix.felis.core.rtb.dto.UserData
import com.ixtenix.felis.core.rtb.util.CrossPromoAdUnit
import com.ixtenix.felis.startProcess
import creative.CreativeType
import di.AppComponents
import felis.services.LazyProvider
import gender.Gender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** Cross-promo bid requests to an ad exchange on this machine, through the app's JSON parser. */
@RunWith(RobolectricTestRunner::class)
class CrossPromoRtbTest {
    private val exchange = MockWebServer()
    private lateinit var service: CrossPromoRtbService

    @Before
    fun start() {
        startProcess()
        exchange.start(java.net.InetAddress.getLoopbackAddress(), 0)
        val client = OkHttpClient.Builder().callTimeout(5, TimeUnit.SECONDS).build()
        service = CrossPromoRtbService(
            RtbDataSource(Dispatchers.IO, exchange.url("/openrtb/"), client, AppComponents.get().jsonParserProvider.get())
        )
    }

    @After
    fun stop() = exchange.shutdown()

    /**
     * One impression, and a user born in 1990 who is female. These go out as yob 1990 and gender
     * "F".
     */
    private val body = RtbBodyData(
        id = "r1",
        impressions = listOf(ImpressionData(id = "i1", tagId = "news")),
        user = UserData(1990, gender = Gender.FEMALE),
    )

    @Test
    fun aBidIsParsedIntoItsCreative() {
        exchange.enqueue(MockResponse().setBody("""{"id":"r1","cur":"USD","seatbid":[{"seat":"house","bid":[{"id":"b1",
            "impid":"i1","price":0.5,"adm":"<vast/>","ext":{"prebid":{"type":"video","meta":{"adaptercode":"house"}}}}]}]}"""))

        // Cast because the fetch can return null, as it does for the 204 in noBidGivesNothing.
        val answer = runBlocking { service.crossPromoRtbFetch(CrossPromoAdUnit.MANUAL_NEWS, body) } as RtbResponseBodyData

        // takeRequest waits up to 5 s and returns null if no request came, which makes the !!
        // throw.
        val request = exchange.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/openrtb/manual-news", request.path)
        val sent = JSONObject(request.body.readUtf8())
        assertEquals("r1", sent.getString("id"))
        // body sets no banner, so the width of 320 is added while the request is built.
        assertEquals(320, sent.getJSONArray("imp").getJSONObject(0).getJSONObject("banner").getInt("w"))
        assertEquals("F", sent.getJSONObject("user").getString("gender"))
        assertEquals(1990, sent.getJSONObject("user").getInt("yob"))

        val bid = answer.seatBid!!.single().bid!!.single()
        assertEquals(0.5, bid.price!!, 0.0)
        assertEquals("house", bid.ext!!.prebid!!.meta!!.adapterCode)
        // The bid is turned into its creative through LazyProvider. With VAST markup in adm, the
        // type is VAST.
        val creative = LazyProvider(14, bid).invoke() as DspCreative
        assertEquals("<vast/>", creative.ad)
        assertEquals(CreativeType.VAST, creative.type)
    }

    @Test
    fun noBidGivesNothing() {
        exchange.enqueue(MockResponse().setResponseCode(204))
        // A 204 with no body is read as no bid and gives null.
        assertNull(runBlocking { service.crossPromoRtbFetch(CrossPromoAdUnit.AUTO_NEWS, body) })
    }

    @Test
    fun aCreativeWithMraidHtmlAndAVideoIsTheHtmlTypedMraid() {
        val mraid = DspCreative.ManualNews.Mraid("<html/>")
        val video = DspCreative.ManualNews.Vast("<vast/>")
        // Both a ManualNews with a grid button and a DreamBubble hold MRAID and VAST. In each case
        // the MRAID HTML supplies both the ad and the type.
        for (creative in listOf(DspCreative.ManualNews(DspCreative.ManualNews.GridButton("u"), mraid, video), DspCreative.DreamBubble(mraid, video))) {
            assertEquals("<html/>", creative.ad)
            assertEquals(CreativeType.MRAID, creative.type)
        }
    }
}
