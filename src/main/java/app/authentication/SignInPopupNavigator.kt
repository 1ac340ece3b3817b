/*
 * When asked to navigate to an activity, this navigator logs a popup-shown analytics event for
 * immediate sending and then launches UcSignInCoroutine for that activity in the provider's scope.
 */
package app.authentication

import android.app.Activity
import com.ixtenix.felis.authentication.uc.UcAuthentication
import com.ixtenix.felis.authentication.uc.UcSignInCoroutine
import kotlinx.coroutines.launch
import navigator.Navigator
import tracking.AnalyticsEvent

class SignInPopupNavigator(val provider: AuthenticationProvider) : Navigator<Activity>() {

    override fun navigate(destination: Activity?) {
        // A null destination throws IllegalStateException before anything is logged.
        check(destination != null)

        provider.analytics.log(AnalyticsEvent("store-login", "signin-popup-show", sendImmediately = true))

        val uc = provider as UcAuthentication
        uc.scope.launch(block = UcSignInCoroutine(uc, destination))
    }
}
