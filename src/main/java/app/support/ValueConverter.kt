/*
 * Dispatches on an integer kind fixed at construction, casts the argument to the type that branch
 * expects and returns that branch's last expression. Kinds 3 to 5 run SQL on the
 * o7_analytics_events table through an SQLiteConnection, each preparing, stepping and closing its
 * own statement. Kinds 14, 15, 18, 22, 24 and 27 rebuild objects from saved lists by passing
 * elements through restore functions from ContentSerializers or LongBoxes. Several other kinds
 * wrap a bare Int or Float, and any kind outside 0 to 28 falls to the final branch.
 */
package app.support

import app.analytics.AnalyticsConfig
import app.analytics.AnalyticsEntry
import androidx.sqlite.SQLiteConnection
import app.events.EventHolder
import app.execution.ExecutionConfig
import app.execution.ExecutionScope
import app.execution.RetryPolicy
import app.flow.FlowDefaults
import app.font.IdSpec
import app.font.SlotBox
import app.font.TaskBox
import app.geometry.TimeSpec
import app.graphics.LongValue
import app.graphics.PairSpec
import app.input.ActionEvent
import app.input.ViewState
import app.items.ItemHolder
import app.options.OptionsBuilder
import app.style.ActionBox
import app.style.FloatRange
import app.style.IconBox
import app.style.IntSpec
import app.style.RangeSpec
import app.style.TextBox
import app.style.TimeBox
import app.syntax.SyntaxUtils
import app.text.ContentAnnotation.TitleSpec
import app.text.ContentLink
import app.text.ContentSerializers
import app.text.ContentSpec
import app.text.ContentSpecBase
import app.text.ContentValue
import app.text.ItemFactory
import app.text.ItemSpec
import app.text.ListingItem
import app.text.LongBoxes
import app.text.TextSpec
import app.units.Measure

/**
 * Being a (Any?) -> Any? lets an instance go wherever a one-argument function is expected; kind
 * picks the same branch on every call.
 */
class ValueConverter(
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Every branch except 11 casts value first, so a mismatched or null argument throws before any
     * work is done.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {

            // SupportDefaults.defaultValue is read but not used; the branch returns Unit once the
            // cast succeeds.
            0 -> {
                value as TimeSpec
                SupportDefaults.defaultValue
                Unit
            }

            1 -> {
                value as ViewState
                SupportDefaults.defaultValue
                Unit
            }

            // Converters.shared is evaluated and dropped, so any ActionEvent yields true.
            2 -> {
                value as ActionEvent
                Converters.shared
                true
            }

            3 -> {
                val db = value as SQLiteConnection
                // COUNT(*) returns one row, so the else 0 only covers a step that yields nothing;
                // the Long is narrowed with toInt().
                val stmt = db.prepare("SELECT COUNT(*) FROM o7_analytics_events")
                try {
                    if (stmt.step()) stmt.getLong(0).toInt() else 0
                } finally {
                    stmt.close()
                }
            }

            4 -> {
                val db = value as SQLiteConnection
                // Removes the row with the lowest seqNum; an empty table deletes nothing, and if
                // several rows share that lowest seqNum, IN matches and deletes them all.
                val stmt = db.prepare(
                    "DELETE FROM o7_analytics_events " +
                        "WHERE seqNum IN " +
                        "(SELECT seqNum FROM o7_analytics_events ORDER BY seqNum ASC LIMIT 1)"
                )
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }

            5 -> {
                val db = value as SQLiteConnection
                // EXISTS gives 1 when some row has immediate equal to 1 and 0 otherwise, so the
                // result is true only for at least one such row.
                val stmt = db.prepare(
                    "SELECT EXISTS (" +
                        "SELECT * FROM o7_analytics_events WHERE `immediate` == 1 LIMIT 1" +
                        ")"
                )
                try {
                    if (stmt.step()) {
                        stmt.getLong(0).toInt() != 0
                    } else {
                        false
                    }
                } finally {
                    stmt.close()
                }
            }

            6 -> {
                val entry = value as AnalyticsEntry
                AnalyticsConfig.current
                // The result is whatever SyntaxUtils.evaluate returns for entry.event;
                // AnalyticsConfig.current is read and discarded.
                SyntaxUtils.evaluate(entry.event)
            }

            7 -> {
                value as AnalyticsEntry
                true
            }

            8 -> {
                val scope = value as ExecutionScope
                // enabled is set true and then false, so catchErrors ends up false; both config
                // and retryPolicy on the scope are overwritten.
                val options = OptionsBuilder()
                options.enabled = true
                options.enabled = false
                scope.config = ExecutionConfig(
                    catchErrors = options.enabled,
                    preventOverlap = false
                )
                scope.retryPolicy = RetryPolicy(false, 10, false, null)
                Unit
            }

            9 -> {
                // Returns the same holder unchanged after the type check.
                val box = value as ItemHolder
                box
            }

            10 -> {
                value as EventHolder
                Unit
            }

            // value is never cast, so any argument, null included, yields true.
            11 -> {
                FlowDefaults.retryPolicy
                true
            }

            12 -> {
                val spec = value as ContentSpecBase
                // Returns false only for ContentLink instances.
                spec !is ContentLink
            }

            13 -> {
                val entry = value as ListingItem
                val value = entry.value
                // A key of "a" and a value of 5 give "[a, 5)".
                buildString {
                    append("[")
                    append(entry.key)
                    append(", ")
                    append(value)
                    append(')')
                }
            }

            14 -> {
                val list = value as List<Any?>
                // A saved false stands for a missing value.
                val restore = ContentSerializers.contentValueSaver.restore as (Any?) -> Any?
                val title = list[0]
                val description = list[1]
                val icon = list[2]
                val color = list[3]
                // The list needs at least four elements; a slot saved as false or null becomes
                // null, otherwise it is restored and cast to ContentValue.
                ContentSpec(
                    title = if (title == false || title == null) null else restore(title) as ContentValue,
                    description = if (description == false || description == null) null
                        else restore(description) as ContentValue,
                    icon = if (icon == false || icon == null) null else restore(icon) as ContentValue,
                    color = if (color == false || color == null) null else restore(color) as ContentValue
                )
            }

            15 -> {
                val list = value as List<Any?>
                // Element 0 is the raw string and must not be null, or !! throws; element 1 holds
                // the items, which may be absent.
                val rawItems = list[1]
                TextSpec(
                    items = if (rawItems == false || rawItems == null) null
                        else (ContentSerializers.itemsSaver.restore as (Any?) -> Any?)(rawItems) as List<ItemSpec>,
                    raw = (list[0] as String?)!!
                )
            }

            16 -> IntSpec(
                count = value as Int
            )

            // Element 0 becomes min and element 1 becomes max, with no check that min is at most
            // max.
            17 -> FloatRange(
                min = (value as List<Float>)[0],
                max = value[1]
            )

            18 -> {
                val args = value as List<Any?>
                val restore = ContentSerializers.measureSaver.restore
                val first = args[0]
                // Unlike branch 14, a null bound is not allowed here: !! throws, so both measures
                // are required.
                val min = (if (first != null) restore(first) as Measure else null)!!
                val second = args[1]
                val max = (if (second != null) restore(second) as Measure else null)!!
                RangeSpec(
                    min = min,
                    max = max
                )
            }

            19 -> IdSpec(
                id = value as Int
            )

            20 -> {
                TimeBox(value as Float)
            }

            21 -> {
                val list = value as List<Any?>
                // Both ints are required; a null element makes !! throw.
                ItemFactory.create(
                    text = (list[0] as Int?)!!,
                    icon = (list[1] as Int?)!!
                )
            }

            22 -> {
                val list = value as List<Any?>
                val first = list[0]
                // For a list [a, b, 1.5f], a goes through LongBoxes, b through timeSpecSaver, and
                // 1.5f becomes flexGrow; none of the three may be null.
                val left = (if (first != null) LongBoxes.restore(first) as LongValue else null)!!
                val second = list[1]
                val right = (if (second != null) ContentSerializers.timeSpecSaver.restore(second) as TimeSpec else null)!!
                PairSpec(
                    left = left,
                    right = right,
                    flexGrow = (list[2] as Float?)!!
                )
            }

            23 -> {
                TextBox(value as Int)
            }

            24 -> {
                val args = value as List<Any?>
                // The text is required, while a description saved as false or null becomes null.
                val text = (args[0] as String?)!!
                val rawDescription = args[1]
                TitleSpec(
                    text = text,
                    description = if (rawDescription == false || rawDescription == null) null
                        else (ContentSerializers.contentSpecSaver.restore as (Any?) -> Any?)(rawDescription) as ContentSpec
                )
            }

            25 -> {
                ActionBox(value as Int)
            }

            26 -> {
                IconBox(value as Int)
            }

            27 -> {
                val rawItems = value as List<Any?>
                // map keeps order and size, but !! throws on an item saved as false or null, so
                // every item must be present.
                rawItems.map { item ->
                    (if (item == false || item == null) null
                    else (ContentSerializers.itemSaver.restore as (Any?) -> Any?)(item) as ItemSpec)!!
                }
            }

            28 -> {
                SlotBox(value as Int)
            }

            else -> {
                // Any kind not matched above, including negative numbers, wraps the Int in a
                // TaskBox.
                TaskBox(value as Int)
            }
        }
    }
}
