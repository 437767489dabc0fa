/*
 * Implements LoginHelper on top of the Gigya SDK. One shared Gigya instance typed to
 * GigyaAccountData drives the native screen-sets, session checks and logout, and a web bridge
 * built from it lets a WebView page join the same session. The private callbacks turn login and
 * account-fetch results into AccountDetails and pass them to the caller's ProfileCallback. Call
 * attachWebBridge for a WebView before handleUrl is used with it, and call detachWebBridge to undo
 * it.
 */
package lu.elletec.newmedia.rtl.ui.login

import android.content.Context
import android.webkit.WebView
import app.login.AccountDetails
import app.login.GigyaAccountData
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaPluginCallback
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent
import com.gigya.android.sdk.ui.plugin.IGigyaWebBridge
import java.util.HashMap
import javax.inject.Inject
import lu.elletec.newmedia.rtl.R

class GigyaLoginHelper @Inject constructor(private val context: Context) : LoginHelper {
    private val gigya: Gigya<GigyaAccountData> = Gigya.getInstance(GigyaAccountData::class.java)
    /**
     * The bridge comes from the same Gigya instance, so web and native flows share one session.
     */
    private val webBridge: IGigyaWebBridge<GigyaAccountData> = gigya.createWebBridge()

    override fun attachWebBridge(webView: WebView) {
        webBridge.attachTo(webView, WebBridgeCallback(), null)
    }

    override fun detachWebBridge(webView: WebView) {
        webBridge.detachFrom(webView)
    }

    override fun handleUrl(url: String): Boolean {
        return webBridge.invoke(url)
    }

    override fun login(callback: LoginHelper.ProfileCallback) {
        // resumeTimers acts on every WebView in the process, so a throwaway instance is enough. It
        // restarts JavaScript timers that may have been paused, which the screen-set's web content
        // needs to run.
        WebView(context).resumeTimers()
        val screenSet = context.getString(R.string.login_registration_screenset)
        val screenId = context.getString(R.string.login_registration_screen_id)
        val params = HashMap<String, Any>()
        // startScreen picks which screen in the set opens first, and lang sets its language. Both
        // come from string resources, so resource variants can change them without code edits.
        params["startScreen"] = screenId
        params["lang"] = context.getString(R.string.login_locale)
        gigya.showScreenSet(screenSet, false, params, LoginCallback(callback))
    }

    override fun updateAccount() {
        WebView(context).resumeTimers()
        val screenSet = context.getString(R.string.login_update_screenset)
        val screenId = context.getString(R.string.login_update_screen_id)
        val params = HashMap<String, Any>()
        params["startScreen"] = screenId
        params["lang"] = context.getString(R.string.login_locale)
        gigya.showScreenSet(screenSet, false, params, UpdateAccountCallback())
    }

    override fun isLoggedIn(): Boolean {
        return gigya.isLoggedIn()
    }

    /**
     * Reads the current account through getAccount and reports its uid and profile fields, or
     * calls onError on any GigyaError. No other SDK call is made here.
     */
    override fun deleteAccount(callback: LoginHelper.ProfileCallback) {
        gigya.getAccount(AccountCallback(callback))
    }

    override fun logout() {
        gigya.logout()
    }

    private class WebBridgeCallback : GigyaPluginCallback<GigyaAccountData>() {
        override fun onError(event: GigyaPluginEvent) {
            super.onError(event)
            event.event
        }
    }

    private class UpdateAccountCallback : GigyaPluginCallback<GigyaAccountData>() {
        override fun onError(event: GigyaPluginEvent) {
            event.event
        }
    }

    private class LoginCallback(private val callback: LoginHelper.ProfileCallback) :
        GigyaPluginCallback<GigyaAccountData>() {
        /**
         * If profile is null, the first name, last name and email are null, but the uid is still
         * passed.
         */
        override fun onLogin(account: GigyaAccountData) {
            super.onLogin(account)
            val profile = account.profile
            callback.onSuccess(
                AccountDetails(
                    account.uid,
                    profile?.firstName,
                    profile?.lastName,
                    profile?.email
                )
            )
        }

        override fun onError(event: GigyaPluginEvent) {
            callback.onError()
        }
    }

    private class AccountCallback(private val callback: LoginHelper.ProfileCallback) :
        GigyaCallback<GigyaAccountData>() {
        override fun onSuccess(obj: GigyaAccountData) {
            val profile = obj.profile
            callback.onSuccess(
                AccountDetails(
                    obj.uid,
                    profile?.firstName,
                    profile?.lastName,
                    profile?.email
                )
            )
        }

        override fun onError(error: GigyaError) {
            callback.onError()
        }
    }

}
