package app.text

import app.support.ValueConverter

/** A content spec; every one but a [ContentLink] counts for app.support.ValueConverter kind 12. */
open class ContentSpecBase

/** A link among the content specs. */
class ContentLink : ContentSpecBase()

/** A value of a [ContentSpec]. */
class ContentValue

/** An item of a [TextSpec]: its text and icon numbers. */
class ItemSpec(val text: Int, val icon: Int)

/** Four optional values (app.support.ValueConverter kind 14). */
class ContentSpec(val title: ContentValue?, val description: ContentValue?, val icon: ContentValue?, val color: ContentValue?) : ContentSpecBase()

/** A raw text and its optional items (kind 15). */
class TextSpec(val items: List<ItemSpec>?, val raw: String)

/** A key and its value, which kind 13 writes as "[key, value)". */
class ListingItem(val key: Any?, val value: Any?)

/** Content annotations. */
object ContentAnnotation {
    /** A title's text and optional description (kind 24). */
    class TitleSpec(val text: String, val description: ContentSpec?)
}

/** Makes the item that kind 21 restores from its text and icon numbers. */
object ItemFactory {
    fun create(text: Int, icon: Int): ItemSpec = ItemSpec(text, icon)
}

/** Restores a [app.graphics.LongValue] (kind 22's left value). */
object LongBoxes {
    fun restore(value: Any): Any? = value
}

/** A saved form's [restore]: the value back from what was saved. */
class ContentSaver(val restore: (Any?) -> Any?)

/**
 * The savers the restore lambdas of app.support.ValueConverter read their parts through: the
 * content spec and item list are ValueConverter's own kinds 14 and 27; the other parts are saved as
 * they are.
 */
object ContentSerializers {
    val contentValueSaver = ContentSaver { it }
    val itemsSaver = ContentSaver(ValueConverter(27))
    val itemSaver = ContentSaver { it }
    val measureSaver = ContentSaver { it }
    val timeSpecSaver = ContentSaver { it }
    val contentSpecSaver = ContentSaver(ValueConverter(14))
}
