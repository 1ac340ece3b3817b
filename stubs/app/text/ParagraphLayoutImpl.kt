@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Facades: Compose ui-text's Paragraph, its intrinsics and its style under the names app/text's copy
// of Compose's Paragraph functions gives them, and the paragraph those functions build from
// intrinsics, line limit, overflow and constraints (Compose's Android paragraph), as the copy's
// compiled form passes them: overflow and constraints as their Int and packed Long.
package app.text

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints

typealias ParagraphLayout = Paragraph

typealias AnnotatedText = ParagraphIntrinsics

typealias FontFamily = androidx.compose.ui.text.TextStyle

fun ParagraphLayoutImpl(paragraphIntrinsics: ParagraphIntrinsics, maxLines: Int, overflow: Int, constraints: Long): Paragraph =
    Paragraph(paragraphIntrinsics, Constraints(constraints), maxLines, TextOverflow(overflow))
