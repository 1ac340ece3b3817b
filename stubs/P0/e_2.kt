// Facade: Compose ui-text's paragraph intrinsics (ParagraphIntrinsics(...), which builds the Android
// ones) under the obfuscated name app/text's copy of Compose's Paragraph functions gives them; the
// copy passes the style as the second argument and span styles and placeholders as plain lists.
package P0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density

@Suppress("UNCHECKED_CAST")
fun e_2(
    text: String,
    style: TextStyle,
    spanStyles: List<Any>,
    placeholders: List<Any>,
    fontFamilyResolver: FontFamily.Resolver,
    density: Density,
): ParagraphIntrinsics = ParagraphIntrinsics(
    text,
    style,
    spanStyles as List<AnnotatedString.Range<SpanStyle>>,
    placeholders as List<AnnotatedString.Range<Placeholder>>,
    density,
    fontFamilyResolver,
)
