package com.ixtenix.felis.crash

import android.database.sqlite.SQLiteDatabase
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.closeInProcess
import com.ixtenix.felis.idleUntil
import com.ixtenix.felis.startProcess
import com.tencent.bugly.crashreport.CrashReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.util.Locale
import java.util.zip.ZipInputStream

/**
 * Crash reporting over Bugly: started at process start, and reached by the engine's reports through
 * the game's screen. Read back from what Bugly keeps: its user data and its stored crash records.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportingTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Bugly's stored crash records (each with its log attached as a zip), as text. */
    private fun buglyRecords(): List<String> {
        val db = SQLiteDatabase.openDatabase(CrashReport.getContext().getDatabasePath("bugly_db_").path, null, 0)
        return db.use {
            it.rawQuery("select _dt from t_cr", null).use { rows ->
                generateSequence { if (rows.moveToNext()) rows.getBlob(0) else null }.map { record ->
                    val zipAt = (0 until record.size - 3).firstOrNull { i -> record[i] == 'P'.code.toByte() && record[i + 1] == 'K'.code.toByte() && record[i + 2] == 3.toByte() }
                    val log = zipAt?.let { i -> ZipInputStream(ByteArrayInputStream(record, i, record.size - i)).use { zip -> zip.nextEntry; String(zip.readBytes()) } }
                    String(record) + log
                }.toList()
            }
        }
    }

    @Test
    fun theProcessStartsBuglyAndTheEnginesReportsReachIt() {
        // A player whose uid the app already has.
        app.getSharedPreferences("felis", 0).edit().putString("uid", "uid-1").commit()
        startProcess()
        // Bugly is one per JVM: an earlier test's process may have set its data already.
        idleUntil(5000, 50) { CrashReport.getDeviceID(app) == "uid-1" }
        assertEquals("uid-1", CrashReport.getDeviceID(app))
        assertEquals(Locale.getDefault().country, CrashReport.getUserData(app, "countryCode"))
        assertEquals("null", CrashReport.getUserData(app, "isH"))

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val game = controller.get()
        game.addErrorReportingMetadata("ads", "network", "none")
        game.reportBreadcrumb("level 3 started")
        game.reportNonFatalError("engine lost its texture", arrayOf("Engine.Render (at Render.cs:12)"))

        assertEquals("none", CrashReport.getUserData(app, "[ads]network"))
        var record: String? = null
        idleUntil(10000, 100) { record = buglyRecords().find { it.contains("engine lost its texture") }; record != null }
        assertTrue(record, record!!.contains("D breadcrumb: level 3 started"))
        controller.closeInProcess()
    }
}
