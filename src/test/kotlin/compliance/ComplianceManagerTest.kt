/*
 * Builds MainActivity under Robolectric and checks the compliance manager it exposes. The first
 * test checks that the activity's wrapper is the very instance the DI provider hands out, then
 * reads the default checks and consent data and collects preferences. The second suspends a
 * coroutine on the consent dialog until the manager resumes it. A shared recorder turns each
 * listener callback into a word in a list, so one equality check proves which callbacks fired, in
 * what order and how often. Each test closes its own activity controller.
 */
package compliance

import ads.config.ComplianceListener
import ads.config.ComplianceManager
import app.util.PairHolder
import com.ixtenix.compliance.api.data.SubjectDataKey
import com.ixtenix.felis.MainActivity
import com.ixtenix.felis.startProcess
import di.AppComponents
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The compliance manager as the engine reaches it from the game activity (this build's NOIMPL one). */
@RunWith(RobolectricTestRunner::class)
class ComplianceManagerTest {

    /**
     * Runs before each test, ahead of building MainActivity; both tests then read
     * AppComponents.get().
     */
    @Before
    fun start() = startProcess()

    /**
     * Each callback appends one fixed word, so comparing the list to listOf("accepted") also
     * proves no declined or changed callback fired.
     */
    private fun recorder(heard: MutableList<String>) = object : ComplianceListener {
        override fun onAccepted() { heard.add("accepted") }
        override fun onDeclined() { heard.add("declined") }
        override fun onPreferencesChanged(preferences: ArrayList<*>?) { heard.add("changed") }
    }

    @Test
    fun theEnginesComplianceManagerAnswersChecksByTheDefaultsAndAcceptsCollection() {
        val game = Robolectric.buildActivity(MainActivity::class.java).setup()
        val manager = game.get().getComplianceManagerWrapper() as ComplianceManager
        // assertSame checks identity, not equality: the engine's wrapper and the provider yield
        // one shared manager.
        assertSame(AppComponents.get().complianceManagerProvider.get(), manager)

        assertFalse(manager.isConsentRequired)
        // Vendor and storage checks both pass with no consent recorded, the answer read from each
        // result's value.
        assertTrue(manager.complianceChecker.checkVendor("vendor").value)
        assertTrue(manager.complianceChecker.checkStorage("storage").value)
        val data = manager.getComplianceDataOrDefault()
        assertNull(data[SubjectDataKey.Default])
        // The first argument is the failure message; a null isConsentGiven means unknown, neither
        // given nor refused.
        assertNull("consent unknown: aGP is left out", data.isConsentGiven)

        val heard = mutableListOf<String>()
        manager.addCollectionListener(recorder(heard))
        manager.collectPreferences(game.get(), "all")
        // No looper idling happens before this check, so the listener has heard "accepted" by the
        // time collectPreferences returns.
        assertEquals(listOf("accepted"), heard)
        game.close()
    }

    @Test
    fun theConsentDialogResumesItsWaiterAndTellsListenersAccepted() {
        val game = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Taken from the provider rather than the activity; the first test shows both give the
        // same manager.
        val manager = AppComponents.get().complianceManagerProvider.get()
        val heard = mutableListOf<String>()
        manager.addCollectionListener(recorder(heard))
        runBlocking {
            // Bounds the wait at 5000 ms, so a dialog that never resumes the continuation fails
            // with a timeout instead of blocking runBlocking forever.
            withTimeout(5000) {
                // The continuation goes in the holder's b field, where the manager reads the
                // consent request's continuation; resuming it ends the suspension, and the resumed
                // value is not checked.
                suspendCancellableCoroutine<Any?> { waiter ->
                    manager.showConsentDialog(game.get(), PairHolder().apply { b = waiter })
                }
            }
        }
        // Resuming the waiter and telling listeners both happen on acceptance.
        assertEquals(listOf("accepted"), heard)
        game.close()
    }
}
