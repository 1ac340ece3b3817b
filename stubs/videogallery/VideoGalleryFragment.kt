// Stand-in: the video gallery's screens (its home, player, media, cinema and in-app offer, the nav graph's
// video_gallery_* destinations), whose player is an outside SDK and media service that this build can't
// have. It shows the id or the link it was opened with and plays nothing; it answers the screen that
// opened it with no "videoFinish".
package videogallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import extensions.findNavigation

class VideoGalleryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        @Suppress("DEPRECATION")
        val link = args.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.dataString
        return TextView(inflater.context).apply {
            text = args.getString("id") ?: args.getString("videoId") ?: link
            gravity = Gravity.CENTER
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0xFF202040.toInt())
            isClickable = true
        }
    }

    /** On top, it is the screen that closes next: its answer waits on the screen under it. */
    override fun onResume() {
        super.onResume()
        findNavigation().setResult(Activity.RESULT_CANCELED)
    }
}
