@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Facade: Compose's TextOverflow values under the obfuscated name app/text's copy of Compose's
// Paragraph functions gives them, as the copy's compiled form passes them: their Int.
package S0

import androidx.compose.ui.text.style.TextOverflow

object N_2 {
    /** TextOverflow.Clip */
    val c: Int = TextOverflow.Clip.value

    /** TextOverflow.Ellipsis */
    val d: Int = TextOverflow.Ellipsis.value
}
