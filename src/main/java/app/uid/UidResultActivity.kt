package app.uid

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CompletableDeferred

/**
 * The transparent activity the file-provider path starts: it starts a sibling app's UID activity
 * (the intent in [EXTRA_INTENT]) for a result, hands the result to the waiting [Starter] and closes.
 * Closed before the answer (the user left it), the wait fails with [ActivityFailedException].
 */
class UidResultActivity : ComponentActivity() {

    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        pending?.complete(result)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val request = intent.getParcelableExtra<Intent>(EXTRA_INTENT)
        if (request == null) {
            finish()
        } else if (savedInstanceState == null) {
            launcher.launch(request)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) pending?.completeExceptionally(ActivityFailedException())
    }

    /** Starts the UID activity of a sibling app through [UidResultActivity], one at a time. */
    class Starter {
        suspend fun startForResult(context: Context, intent: Intent): ActivityResult {
            val result = CompletableDeferred<ActivityResult>()
            pending = result
            context.startActivity(
                Intent(context, UidResultActivity::class.java)
                    .putExtra(EXTRA_INTENT, intent)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            return result.await()
        }
    }

    companion object {
        const val EXTRA_INTENT = "app.uid.request"

        @Volatile
        private var pending: CompletableDeferred<ActivityResult>? = null
    }
}
