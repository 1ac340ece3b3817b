@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Facades: Compose's Density and Constraints under the names app/text's copy of Compose's Paragraph
// functions gives them; as the copy's compiled form, the constraints travel as their packed Long.
package V0

typealias e_2 = androidx.compose.ui.unit.Density

fun Constraints(
    minWidth: Int = 0,
    maxWidth: Int = androidx.compose.ui.unit.Constraints.Infinity,
    minHeight: Int = 0,
    maxHeight: Int = androidx.compose.ui.unit.Constraints.Infinity,
): Long = androidx.compose.ui.unit.Constraints(minWidth, maxWidth, minHeight, maxHeight).value
