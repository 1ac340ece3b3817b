package com.a11.compliance.core.data.internal.persistence.model

import com.squareup.moshi.JsonClass

/** An evaluator the compliance rules name, with its parameters. Read and written by [EvaluatorInfoJsonAdapter]. */
@JsonClass(generateAdapter = true)
class EvaluatorInfo(@JvmField val id: Evaluators, @JvmField val parameters: Map<String, String>? = null)

/** What the preference collector's web app says when it shows. Read and written by [PreferenceCollectorConfigJsonAdapter]. */
@JsonClass(generateAdapter = true)
class PreferenceCollectorConfig(@JvmField val screenId: String, @JvmField val background: String)

/** The preference collector's answer. Read and written by [PreferenceCollectorDataJsonAdapter]. */
@JsonClass(generateAdapter = true)
class PreferenceCollectorData(
    @JvmField val preferenceCollectorId: String? = null,
    @JvmField val payload: PreferenceCollectorPayload? = null,
    @JvmField val returnType: ReturnType? = null,
    @JvmField val failReason: String? = null,
)

/** How the user left the preference collector. */
enum class ReturnType { ACCEPTED, DECLINED, CHANGED }

/** The preferences one collector gathered, at a version and time. Read and written by [SubjectPreferenceJsonAdapter]. */
@JsonClass(generateAdapter = true)
class SubjectPreference(@JvmField val version: String, @JvmField val timestamp: Long, @JvmField val result: Map<String, Any>? = null)
