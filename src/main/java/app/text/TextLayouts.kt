/*
 * Builds Compose text Paragraph objects through overloads that differ in how they take the text,
 * the width limit and the overflow. String overloads first measure the text into
 * ParagraphIntrinsics from style, span styles, placeholders, density and a font family resolver;
 * intrinsics overloads skip that step. Width-only overloads round the float width up with
 * ceilToInt and use it as the maximum width of otherwise default Constraints. Boolean ellipsis
 * overloads map true to TextOverflow.Ellipsis and false to TextOverflow.Clip before calling
 * Compose's Paragraph.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import kotlin.math.ceil

/**
 * Takes a Font.ResourceLoader instead of a FontFamily.Resolver and adapts it. width has no
 * default, so callers who skip the defaulted parameters before it must pass it by name.
 */
public fun Paragraph(
    text: String,
    style: TextStyle,
    spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
    placeholders: List<AnnotatedString.Range<Placeholder>> = emptyList(),
    maxLines: Int = Integer.MAX_VALUE,
    ellipsis: Boolean = false,
    width: Float,
    density: Density,
    typefaceProvider: Font.ResourceLoader
): Paragraph {
    // A new resolver is created on each call from the given loader.
    val fontFamilyResolver = createFontFamilyResolver(typefaceProvider)
    val paragraphIntrinsics = ParagraphIntrinsics(
        text,
        style,
        spanStyles,
        placeholders,
        density,
        fontFamilyResolver,
    )
    val overflow = if (ellipsis) TextOverflow.Ellipsis else TextOverflow.Clip
    // Only maxWidth is set, so the minimum width is 0 and the height is unbounded; a width of
    // 120.3 gives a limit of 121.
    return androidx.compose.ui.text.Paragraph(
        paragraphIntrinsics,
        Constraints(maxWidth = width.ceilToInt()),
        maxLines,
        overflow,
    )
}

@Deprecated("Takes ellipsis as a Boolean; pass the overflow instead")
public fun Paragraph(
    text: String,
    style: TextStyle,
    constraints: Constraints,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
    placeholders: List<AnnotatedString.Range<Placeholder>> = emptyList(),
    maxLines: Int = Int.MAX_VALUE,
    ellipsis: Boolean = false,
): Paragraph = androidx.compose.ui.text.Paragraph(
    ParagraphIntrinsics(
        text,
        style,
        spanStyles,
        placeholders,
        density,
        fontFamilyResolver,
    ),
    constraints,
    maxLines,
    if (ellipsis) TextOverflow.Ellipsis else TextOverflow.Clip,
)

/**
 * The caller supplies complete Constraints, so the minimum and maximum width and height pass
 * through unchanged.
 */
public fun Paragraph(
    text: String,
    style: TextStyle,
    constraints: Constraints,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
    placeholders: List<AnnotatedString.Range<Placeholder>> = emptyList(),
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
): Paragraph = androidx.compose.ui.text.Paragraph(
    ParagraphIntrinsics(
        text,
        style,
        spanStyles,
        placeholders,
        density,
        fontFamilyResolver,
    ),
    constraints,
    maxLines,
    overflow,
)

/**
 * ParagraphIntrinsics overloads skip building intrinsics and hand text, line limit, overflow and
 * constraints to Compose's Paragraph.
 */
@Deprecated("Takes ellipsis as a Boolean; pass the overflow instead")
public fun Paragraph(
    text: ParagraphIntrinsics,
    constraints: Constraints,
    maxLines: Int = Integer.MAX_VALUE,
    ellipsis: Boolean = false,
): Paragraph = androidx.compose.ui.text.Paragraph(
    text,
    constraints,
    maxLines,
    if (ellipsis) TextOverflow.Ellipsis else TextOverflow.Clip,
)

public fun Paragraph(
    text: ParagraphIntrinsics,
    constraints: Constraints,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
): Paragraph = androidx.compose.ui.text.Paragraph(
    text,
    constraints,
    maxLines,
    overflow,
)

/**
 * Rounds up so the limit is never narrower than the float asked for: 99.1 becomes 100 and 99.0
 * stays 99. Negative values move toward zero, so -1.5 becomes -1.
 */
fun Float.ceilToInt(): Int = ceil(this).toInt()

/**
 * Works like the ResourceLoader overload but takes a ready FontFamily.Resolver. Here width comes
 * before density, so positional calls to the two overloads differ.
 */
public fun Paragraph(
    text: String,
    style: TextStyle,
    width: Float,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver,
    spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
    placeholders: List<AnnotatedString.Range<Placeholder>> = emptyList(),
    maxLines: Int = Int.MAX_VALUE,
    ellipsis: Boolean = false,
): Paragraph = androidx.compose.ui.text.Paragraph(
    ParagraphIntrinsics(
        text,
        style,
        spanStyles,
        placeholders,
        density,
        fontFamilyResolver,
    ),
    Constraints(maxWidth = width.ceilToInt()),
    maxLines,
    if (ellipsis) TextOverflow.Ellipsis else TextOverflow.Clip,
)

/**
 * width comes last and has no default, so it must be named whenever maxLines or ellipsis are left
 * at their defaults.
 */
public fun Paragraph(
    text: ParagraphIntrinsics,
    maxLines: Int = Int.MAX_VALUE,
    ellipsis: Boolean = false,
    width: Float,
): Paragraph = androidx.compose.ui.text.Paragraph(
    text,
    Constraints(maxWidth = width.ceilToInt()),
    maxLines,
    if (ellipsis) TextOverflow.Ellipsis else TextOverflow.Clip,
)
