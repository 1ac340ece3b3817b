/*
 * Checks two things the compliance code depends on: how VersionComparator orders dotted version
 * strings, and how the persistence models read and write JSON through JsonParserImpl. All JSON
 * tests share one parser over a Moshi that carries DynamicJsonAdapter. Each JSON test reads text
 * into a model and checks its fields, and some write the model back and read it again to show
 * nothing is lost. A missing required field surfaces as the module's JsonParseException.
 */
package compliance

import com.a11.compliance.core.data.internal.persistence.model.DynamicJsonAdapter
import com.a11.compliance.core.data.internal.persistence.model.EvaluatorInfo
import com.a11.compliance.core.data.internal.persistence.model.Evaluators
import com.a11.compliance.core.data.internal.persistence.model.PreferenceCollectorConfig
import com.a11.compliance.core.data.internal.persistence.model.PreferenceCollectorData
import com.a11.compliance.core.data.internal.persistence.model.ReturnType
import com.a11.compliance.core.data.internal.persistence.model.SubjectPreference
import com.squareup.moshi.Moshi
import compliance.persistence.JsonParserImpl
import compliance.utils.ComparisonResult
import compliance.utils.VersionComparator
import compliance.utils.VersionLevel
import json.JsonParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the compliance jobs rest on: version order, and the models' JSON through the module's parser. */
class ComplianceRulesTest {

    /**
     * DynamicJsonAdapter lets free-form values such as SubjectPreference.result read into maps,
     * lists and numbers; JUnit builds a new test instance, and so a new parser, for each test.
     */
    private val parser = JsonParserImpl(Moshi.Builder().add(DynamicJsonAdapter.INSTANCE).build())

    @Test
    fun versionsCompareByNumberPartByPart() {
        val versions = VersionComparator()
        // Parts compare as numbers, not text: 10 beats 5, though "10" sorts before "5" as a
        // string.
        assertTrue(versions.compare("4.10.0", "4.5.2") > 0)
        // A missing part counts as zero: 4.5 against 4.5.1 compares 0 with 1, and 5.0 against
        // 5.0.0 compares 0 with 0.
        assertTrue(versions.compare("4.5", "4.5.1") < 0)
        assertEquals(0, versions.compare("5.0", "5.0.0"))
        // At MAJOR only the first parts decide: 5 against 4 is HIGHER, and 4.6 against 4.5 is
        // EQUAL because the differing minor part is not looked at.
        assertEquals(ComparisonResult.HIGHER, versions.comparePart(VersionLevel.MAJOR, listOf("5", "0"), listOf("4", "9")))
        assertEquals(ComparisonResult.EQUAL, versions.comparePart(VersionLevel.MAJOR, listOf("4", "6"), listOf("4", "5")))
        // At MINOR the second parts, 6 against 5, make 4.6 HIGHER.
        assertEquals(ComparisonResult.HIGHER, versions.comparePart(VersionLevel.MINOR, listOf("4", "6"), listOf("4", "5")))
    }

    @Test
    fun aSubjectPreferenceKeepsItsNestedResultAcrossARoundTrip() {
        // Holds an integer timestamp, a float, a nested object and a list with a null, so each
        // kind of value is exercised.
        val json = """{"v":"4.5.2","t":17,"r":{"INTEREST_BASED_ADS":true,"vendors":[1,"x",null],"n":2.5,"o":{"k":"v"}}}"""
        val read = parser.fromJson(SubjectPreference::class.java, json)!!
        // The null inside vendors is dropped on reading, whole numbers come back as Int and 2.5
        // stays a Double.
        assertEquals(mapOf("INTEREST_BASED_ADS" to true, "vendors" to listOf(1, "x"), "n" to 2.5, "o" to mapOf("k" to "v")), read.result)
        val again = parser.fromJson(SubjectPreference::class.java, parser.toJson(SubjectPreference::class.java, read))!!
        assertEquals(read.version, again.version)
        // The timestamp reads as a Long.
        assertEquals(17L, again.timestamp)
        assertEquals(read.result, again.result)
        // With no r key, result is null rather than an empty map.
        assertNull(parser.fromJson(SubjectPreference::class.java, """{"v":"1","t":1}""")!!.result)
    }

    @Test
    fun optionalFieldsTakeTheirDefaultsAndRequiredOnesAreEnforced() {
        // The unknown key x is ignored, and the id string AGE becomes the enum constant.
        val evaluator = parser.fromJson(EvaluatorInfo::class.java, """{"id":"AGE","x":1}""")!!
        assertEquals(Evaluators.AGE, evaluator.id)
        // An absent parameters key leaves the default, null.
        assertNull(evaluator.parameters)
        // The short keys t, rT and p are the JSON names; rT reads into ReturnType and p's result
        // into payload.result.
        val data = parser.fromJson(PreferenceCollectorData::class.java, """{"t":"c","rT":"DECLINED","p":{"result":{"A":false}}}""")!!
        assertEquals(ReturnType.DECLINED, data.returnType)
        assertEquals(mapOf("A" to false), data.payload!!.result)
        // Written with the long names screenId and background in constructor order, with no
        // whitespace.
        assertEquals("""{"screenId":"s","background":"b"}""", parser.toJson(PreferenceCollectorConfig::class.java, PreferenceCollectorConfig("s", "b")))
        // runCatching captures the failure so its type can be checked: background is required, so
        // its absence throws.
        val missing = runCatching { parser.fromJson(PreferenceCollectorConfig::class.java, """{"screenId":"s"}""") }
        assertTrue(missing.exceptionOrNull() is JsonParseException)
    }
}
