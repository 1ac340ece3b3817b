/*
 * Checks the Paragraph function, which builds a Compose paragraph from text, style, width,
 * density, font resolver, line limit and ellipsis. The paragraph keeps the given width exactly and
 * has between one and two lines because of maxLines = 2. It also has a positive height.
 */
package app.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The copy of Compose's Paragraph functions lays a text out as a Compose paragraph. */
@RunWith(RobolectricTestRunner::class)
class TextLayoutsTest {

    @Test
    fun aParagraphIsBuiltAtTheGivenWidth() {
        val resolver = createFontFamilyResolver(RuntimeEnvironment.getApplication())
        val text = "The door opens onto the next level of the game"

        // At Density(1f), 14.sp is 14 pixels, laid out in a 60-pixel width.
        val paragraph = Paragraph(text, TextStyle(fontSize = 14.sp), width = 60f, density = Density(1f), fontFamilyResolver = resolver, maxLines = 2, ellipsis = true)

        assertEquals(60f, paragraph.width, 0f)
        assertTrue(paragraph.lineCount in 1..2)
        assertTrue(paragraph.height > 0f)
    }
}
