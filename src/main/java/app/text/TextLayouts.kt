package app.text

import V0.Constraints
import kotlin.math.ceil

/**
 * Same as the resolver-taking width overload, but builds the resolver from typefaceProvider first.
 */
public fun Paragraph(
    text: String,
    fontFamily: FontFamily,
    spanStyles: List<Any> = emptyList(),
    placeholders: List<Any> = emptyList(),
    maxLines: Int = Integer.MAX_VALUE,
    ellipsis: Boolean = false,
    width: Float,
    density: V0.e_2,
    typefaceProvider: L0.q_2
): ParagraphLayout {
    val fontFamilyResolver = O1.d_2.q(typefaceProvider)
    // Integer.MAX_VALUE and Int.MAX_VALUE are equal, so every overload defaults to no line limit.
    val paragraphIntrinsics = P0.e_2(
        text,
        fontFamily,
        spanStyles,
        placeholders,
        fontFamilyResolver,
        density,
    )
    // Ellipsis false picks the same overflow value the overflow-taking overloads use as their
    // default.
    val overflow = if (ellipsis) S0.N_2.d else S0.N_2.c
    return ParagraphLayoutImpl(
        paragraphIntrinsics,
        maxLines,
        overflow,
        Constraints(maxWidth = width.ceilToInt())
    )
}

/**
 * Differs from the next overload only in taking ellipsis as a Boolean instead of an overflow
 * value.
 */
@Deprecated("Takes ellipsis as a Boolean; pass the overflow instead")
public fun Paragraph(
    text: String,
    fontFamily: FontFamily,
    constraints: Long,
    density: V0.e_2,
    fontFamilyResolver: L0.u_2,
    spanStyles: List<Any> = emptyList(),
    placeholders: List<Any> = emptyList(),
    maxLines: Int = Int.MAX_VALUE,
    ellipsis: Boolean = false,
): ParagraphLayout = ParagraphLayoutImpl(
    P0.e_2(
        text,
        fontFamily,
        spanStyles,
        placeholders,
        fontFamilyResolver,
        density,
    ),
    maxLines,
    if (ellipsis) S0.N_2.d else S0.N_2.c,
    constraints
)

public fun Paragraph(
    text: String,
    fontFamily: FontFamily,
    constraints: Long,
    density: V0.e_2,
    fontFamilyResolver: L0.u_2,
    spanStyles: List<Any> = emptyList(),
    placeholders: List<Any> = emptyList(),
    maxLines: Int = Int.MAX_VALUE,
    overflow: Int = S0.N_2.c,
): ParagraphLayout = ParagraphLayoutImpl(
    P0.e_2(
        text,
        fontFamily,
        spanStyles,
        placeholders,
        fontFamilyResolver,
        density,
    ),
    maxLines,
    overflow,
    constraints
)

/**
 * AnnotatedText overloads skip intrinsics and hand text, line limit, overflow and constraints to
 * h3.V_2.a.
 */
@Deprecated("Takes ellipsis as a Boolean; pass the overflow instead")
public fun Paragraph(
    text: AnnotatedText,
    constraints: Long,
    maxLines: Int = Integer.MAX_VALUE,
    ellipsis: Boolean = false,
): ParagraphLayout = h3.V_2.a(
    text,
    maxLines,
    if (ellipsis) S0.N_2.d else S0.N_2.c,
    constraints
)

public fun Paragraph(
    text: AnnotatedText,
    constraints: Long,
    maxLines: Int = Int.MAX_VALUE,
    overflow: Int = S0.N_2.c,
): ParagraphLayout = h3.V_2.a(
    text,
    maxLines,
    overflow,
    constraints
)

/**
 * Rounds up: 100.2f gives 101, 100.0f gives 100, -0.5f gives 0. NaN gives 0 and positive infinity
 * gives Int.MAX_VALUE.
 */
fun Float.ceilToInt(): Int = ceil(this).toInt()

public fun Paragraph(
    text: String,
    fontFamily: FontFamily,
    width: Float,
    density: V0.e_2,
    fontFamilyResolver: L0.u_2,
    spanStyles: List<Any> = emptyList(),
    placeholders: List<Any> = emptyList(),
    maxLines: Int = Int.MAX_VALUE,
    ellipsis: Boolean = false,
): ParagraphLayout = ParagraphLayoutImpl(
    P0.e_2(
        text,
        fontFamily,
        spanStyles,
        placeholders,
        fontFamilyResolver,
        density,
    ),
    maxLines,
    if (ellipsis) S0.N_2.d else S0.N_2.c,
    Constraints(maxWidth = width.ceilToInt())
)

public fun Paragraph(
    text: AnnotatedText,
    maxLines: Int = Int.MAX_VALUE,
    ellipsis: Boolean = false,
    width: Float,
): ParagraphLayout = h3.V_2.a(
    text,
    maxLines,
    if (ellipsis) S0.N_2.d else S0.N_2.c,
    Constraints(maxWidth = width.ceilToInt())
)
