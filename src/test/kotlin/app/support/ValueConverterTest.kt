/*
 * Runs ValueConverter lambdas on an in-memory androidx.sqlite connection with a three-row
 * analytics events table. The table has seqNum 7, 3 and 9, and only 3 is immediate.
 * ValueConverter(3) counts the rows and ValueConverter(5) tells whether an immediate row exists.
 * After ValueConverter(4) the count is 2 and no immediate row is left.
 */
package app.support

import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The database lambdas count, trim and query the analytics events table over androidx.sqlite. */
@RunWith(RobolectricTestRunner::class)
class ValueConverterTest {

    @Test
    fun theEventsTableIsCountedTrimmedFromItsOldestAndAskedForImmediateEvents() {
        val db = AndroidSQLiteDriver().open(":memory:")
        db.execSQL("CREATE TABLE o7_analytics_events (seqNum INTEGER PRIMARY KEY, `immediate` INTEGER)")
        db.execSQL("INSERT INTO o7_analytics_events VALUES (7, 0), (3, 1), (9, 0)")

        assertEquals(3, ValueConverter(3)(db))
        assertEquals(true, ValueConverter(5)(db))
        // Removes the row with the smallest seqNum, 3, which is the only immediate row; that is
        // why the next two checks give 2 and false.
        ValueConverter(4)(db)
        assertEquals(2, ValueConverter(3)(db))
        assertEquals(false, ValueConverter(5)(db))
        db.close()
    }
}
