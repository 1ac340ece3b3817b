package image.keyer

import coil3.Extras
import coil3.request.Options
import coil3.request.addLastModifiedToFileCacheKey
import coil3.toUri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The copy of Coil's file keyer keys a local file's URI with the file's modification time. */
@RunWith(RobolectricTestRunner::class)
class ImageFileKeyerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aFileIsKeyedWithItsModificationTimeWhenAskedTo() {
        val file = File(context.cacheDir, "door.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        file.setLastModified(1_700_000_000_000)
        val uri = "file://${file.absolutePath}".toUri()
        val asked = Extras.Builder().set(Extras.Key.addLastModifiedToFileCacheKey, true).build()

        assertEquals("$uri-1700000000000", ImageFileKeyer().key(uri, Options(context, extras = asked)))
        // Coil's default is not to ask.
        assertNull(ImageFileKeyer().key(uri, Options(context)))
    }
}
