/*
 * Checks the UID step of process start. Each test puts packages, content providers, accounts or an
 * exported activity into Robolectric, starts the process and polls the UidRetriever until it has a
 * cached UID. A UID already kept in the "felis" preferences wins over a sibling's. Only siblings
 * signed with this app's key are asked, through a provider, an account or an activity. Without a
 * sibling, a UUID-shaped UID is made. The UID found is written to the preferences and returned by
 * the game screen's getUid.
 */
package app.uid

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorDescription
import android.content.ContentProvider
import android.content.ContentValues
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.idleUntil
import com.ixtenix.felis.startProcess
import di.FelisComponent
import di.FelisComponentImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's UID at process start: recovered from a sibling app, else made, then kept and given to the engine. */
@RunWith(RobolectricTestRunner::class)
class UidRecoveryTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The signature given to this app in signThisApp and to every sibling that is meant to match
     * it.
     */
    private val key = Signature("0a1b2c3d")

    /** A sibling app's content provider: its UID in the row "uid". */
    class SiblingUidProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("id", "value")).apply {
                addRow(arrayOf("version", "3"))
                addRow(arrayOf("uid", "sibling-uid-1"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun signThisApp() {
        // Changes this app's own package info, so that siblings installed with key carry the same
        // signature.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(key)
    }

    /**
     * Puts a package with one signature and its application info into Robolectric's package
     * manager.
     */
    private fun install(packageName: String, signature: Signature) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            signatures = arrayOf(signature)
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        })
    }

    /**
     * Starts the process, polls the retriever until it holds a UID and returns it; the !! fails
     * the test if none came.
     */
    private fun startedUid(): String {
        startProcess()
        val retriever = (FelisComponent.instance as FelisComponentImpl).uidRetrieverProvider.get()
        idleUntil(5000, 10) { retriever.cachedUid() != null }
        return retriever.cachedUid()!!
    }

    @Test
    fun aSiblingAppsUidIsRecoveredKeptAndGivenToTheEngine() {
        install("com.ixtenix.sibling", key)
        // The provider is registered under the sibling's package name followed by ".uid".
        Robolectric.setupContentProvider(SiblingUidProvider::class.java, "com.ixtenix.sibling.uid")

        assertEquals("sibling-uid-1", startedUid())
        assertEquals("sibling-uid-1", app.getSharedPreferences("felis", 0).getString("uid", null))
        val game = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        assertEquals("sibling-uid-1", game.get().getUid())
        game.close()
    }

    @Test
    fun withoutASiblingTheAppMakesItsOwnUid() {
        val made = startedUid()
        // Lower-case hex in 8-4-4-4-12 groups, the UUID text form.
        assertTrue(made.matches(Regex("[0-9a-f]{8}(-[0-9a-f]{4}){3}-[0-9a-f]{12}")))
        assertEquals(made, app.getSharedPreferences("felis", 0).getString("uid", null))
    }

    @Test
    fun aKeptUidStaysWhenASiblingKnowsAnother() {
        // The kept value goes in before the start, and the sibling's provider is set up as well.
        app.getSharedPreferences("felis", 0).edit().putString("uid", "kept-uid").commit()
        install("com.ixtenix.sibling", key)
        Robolectric.setupContentProvider(SiblingUidProvider::class.java, "com.ixtenix.sibling.uid")
        assertEquals("kept-uid", startedUid())
    }

    @Test
    fun onlySiblingsSignedWithTheAppsKeyAreAskedAndAnAccountGivesTheirUid() {
        // This package has a provider but a different signature, so its "sibling-uid-1" must never
        // be the answer.
        install("com.other.vendor", Signature("ffee"))
        Robolectric.setupContentProvider(SiblingUidProvider::class.java, "com.other.vendor.uid")
        install("com.ixtenix.sibling", key)
        val accounts = AccountManager.get(app)
        // The same-key sibling has no provider; it owns the authenticator of an account type, and
        // that account's "uid" user data is what the start returns.
        shadowOf(accounts).addAuthenticator(AuthenticatorDescription("com.ixtenix.account", "com.ixtenix.sibling", 0, 0, 0, 0))
        val account = Account("player", "com.ixtenix.account")
        shadowOf(accounts).addAccount(account)
        accounts.setUserData(account, "uid", "account-uid-7")

        val uid = startedUid()
        assertNotEquals("sibling-uid-1", uid)
        assertEquals("account-uid-7", uid)
    }

    @Test
    fun aSiblingWithoutAUidActivityIsPassedAndTheNextOneHandsItsUidOverAsAFile() {
        // Both are signed with key; only the second gets the activity and the file below.
        install("com.ixtenix.a", key)
        install("com.ixtenix.b", key)
        // Only the second has the UID activity.
        val uidActivity = ComponentName("com.ixtenix.b", "com.ixtenix.b.UidActivity")
        // The activity is exported and found by an intent filter with the sibling's own action,
        // type text/plain and the default category.
        shadowOf(app.packageManager).addActivityIfNotPresent(uidActivity).exported = true
        shadowOf(app.packageManager).addIntentFilterForActivity(uidActivity, IntentFilter("com.ixtenix.b.UID", "text/plain").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val file = Uri.parse("content://com.ixtenix.b.files/uid")
        // Reading this URI through the content resolver gives "file-uid-3".
        shadowOf(app.contentResolver).registerInputStream(file, "file-uid-3".byteInputStream())

        startProcess()
        val game = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        var relayed: Intent? = null
        idleUntil(5000, 10) {
            // nextStartedActivity consumes Robolectric's queue of started activities, so the queue
            // is drained until the intent for UidResultActivity turns up.
            relayed = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == UidResultActivity::class.java.name }
            relayed != null
        }
        assertEquals(UidResultActivity::class.java.name, relayed?.component?.className)
        // The relay activity asks the sibling for a result; answering RESULT_OK with the file URI
        // makes the retriever read the UID from that file.
        val relay = Robolectric.buildActivity(UidResultActivity::class.java, relayed).setup().get()
        val request = shadowOf(relay).nextStartedActivityForResult.intent
        assertEquals("com.ixtenix.b", request.`package`)
        shadowOf(relay).receiveResult(request, Activity.RESULT_OK, Intent().setData(file))
        val retriever = (FelisComponent.instance as FelisComponentImpl).uidRetrieverProvider.get()
        idleUntil(5000, 10) { retriever.cachedUid() != null }
        assertEquals("file-uid-3", retriever.cachedUid())
        game.close()
    }
}
