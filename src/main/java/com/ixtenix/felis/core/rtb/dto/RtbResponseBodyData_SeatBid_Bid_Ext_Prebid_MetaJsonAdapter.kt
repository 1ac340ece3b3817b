/*
 * Reads and writes a bid's prebid Meta object as JSON with one key, adaptercode, using Moshi's
 * String adapter. fromJson skips unknown keys and clears bit 0 of a mask when the key is read. The
 * mask then picks either the primary constructor or a reflective one that takes the mask, which is
 * looked up once and cached in a volatile field. toJson always writes the key and rejects a null
 * value.
 */
package com.ixtenix.felis.core.rtb.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RtbResponseBodyData_SeatBid_Bid_Ext_Prebid_MetaJsonAdapter(moshi: Moshi) : JsonAdapter<RtbResponseBodyData.SeatBid.Bid.Ext.Prebid.Meta>() {

	private val options: JsonReader.Options = JsonReader.Options.of("adaptercode")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adapterCode")

	override fun toString(): String = buildString(69) { append("GeneratedJsonAdapter(RtbResponseBodyData.SeatBid.Bid.Ext.Prebid.Meta)") }

	override fun fromJson(reader: JsonReader): RtbResponseBodyData.SeatBid.Bid.Ext.Prebid.Meta {
		var constructorMask: Int = -1
		reader.beginObject()

		var adapterCode: String? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// A JSON null for adaptercode throws instead of being stored, so a cleared bit
					// always comes with a non-null value.
					adapterCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adapterCode", "adaptercode", reader)
					constructorMask = constructorMask and 0xfffffffe.toInt()
				}
			}
		}
		reader.endObject()

		// If the key was present, -1 has become -2 and the constructor is called directly. If it
		// was absent, the mask stays -1 and a null adapterCode is passed along with it.
		return when (constructorMask) {
			-2 -> RtbResponseBodyData.SeatBid.Bid.Ext.Prebid.Meta(adapterCode as String)
			else -> {
				// A missing field goes through the synthetic constructor that applies the defaults.
				val localConstructor: Constructor<RtbResponseBodyData.SeatBid.Bid.Ext.Prebid.Meta>? = metaConstructor
					?: RtbResponseBodyData.SeatBid.Bid.Ext.Prebid.Meta::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
					.also { metaConstructor = it }

				localConstructor!!.newInstance(adapterCode, constructorMask, null)
			}
		}
	}

	override fun toJson(writer: JsonWriter, value_: RtbResponseBodyData.SeatBid.Bid.Ext.Prebid.Meta?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()

		writer.name("adaptercode")
		stringAdapter.toJson(writer, value_.adapterCode)

		writer.endObject()
	}

	@Volatile
	private var metaConstructor: Constructor<RtbResponseBodyData.SeatBid.Bid.Ext.Prebid.Meta>? = null
}
