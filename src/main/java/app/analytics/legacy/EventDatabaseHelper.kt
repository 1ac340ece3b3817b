/*
 * Reads legacy analytics events from the SQLite file bqevent.db at schema version 1. It returns
 * every row of the event table as seqnum and data pairs, in ascending sequence order. onCreate and
 * onUpgrade leave the schema untouched, so the event table must already exist in that file.
 */
package app.analytics.legacy

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

internal class EventDatabaseHelper private constructor(private val context: Context) : SQLiteOpenHelper(
    context, "bqevent.db", null, 1
) {
    fun readAllEvents(): ArrayList<O7AnalyticsLegacyEvent> {
        val events = ArrayList<O7AnalyticsLegacyEvent>()
        readableDatabase.query(
            "event",
            arrayOf("seqnum", "data"),
            null,
            null,
            null,
            null,
            "seqnum ASC",
            null
        ).use { cursor ->
            val seqnumIndex = cursor.getColumnIndexOrThrow("seqnum")
            // getColumnIndexOrThrow throws IllegalArgumentException if either column is absent.
            // The use block still closes the cursor when that happens.
            val dataIndex = cursor.getColumnIndexOrThrow("data")
            while (cursor.moveToNext()) {
                events.add(
                    O7AnalyticsLegacyEvent(
                        cursor.getLong(seqnumIndex),
                        cursor.getString(dataIndex)
                    )
                )
            }
        }
        return events
    }

    override fun onCreate(db: SQLiteDatabase?) {
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    companion object
}
