/*
 * Wraps the Didomi SDK singleton for consent handling. Companion functions initialize the SDK,
 * attach its UI, show preference screens and inject its JavaScript into WebViews, mostly deferred
 * through onReady. Instance methods turn a vendor string resource id into a vendor name through
 * the application context and check it against the user's enabled vendor consents, then run
 * granted or denied callbacks. Consent listeners are wrapped in ConsentChangeForwarder and stored
 * in a map, so removal can hand Didomi the same forwarder it registered. When the SDK throws, most
 * instance methods log the error and take a fallback path.
 */
package lu.elletec.newmedia.rtl.utils.helpers

import android.app.Application
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.qualifiers.ApplicationContext
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.events.EventListener
import javax.inject.Inject
import lu.elletec.newmedia.rtl.R

class ConsentHelper @Inject constructor(@ApplicationContext val context: Context) {
    /**
     * Maps each caller listener to its forwarder, because Didomi can only remove the exact
     * EventListener object that was added.
     */
    private val listeners = HashMap<OnConsentChangedListener, EventListener>()

    companion object {
        // Any exception from initialization is swallowed without logging, so later SDK calls are
        // what surface a failed setup.
        fun initialize(application: Application) {
            try {
                Didomi.getInstance().initialize(
                    application,
                    DidomiInitializeParameters(apiKey = application.getString(R.string.didomi_api_key))
                )
            } catch (ex: Exception) {}
        }

        // Not wrapped in try/catch, so an SDK exception propagates to the calling activity.
        fun setupUi(activity: AppCompatActivity) {
            Didomi.getInstance().setupUI(activity)
        }

        // Injects right away without waiting for onReady.
        fun injectJavascriptStatic(view: WebView) {
            injectJavascript(view)
        }

        fun showVendorPreferencesStatic(activity: AppCompatActivity) {
            openVendorPreferences(activity)
        }

        // Inside the onReady lambda, `this` is the WebView receiver. Exceptions are swallowed
        // without logging.
        fun WebView.injectJavascriptWhenReady() {
            try {
                Didomi.getInstance().onReady {
                    injectJavascript(this)
                }
            } catch (ex: Exception) {}
        }

        fun showPreferencesWhenReady(activity: AppCompatActivity) {
            try {
                Didomi.getInstance().onReady {
                    showPreferencesDefault(activity)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // @JvmStatic lets Java callers call this directly on ConsentHelper.
        @JvmStatic
        fun showVendorPreferencesWhenReady(activity: AppCompatActivity) {
            try {
                Didomi.getInstance().onReady {
                    openVendorPreferences(activity)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Exactly one branch is chosen, and a null callable means nothing runs for that branch.
        private fun runIfConsented(consentHelper: ConsentHelper, id: Int, consentCallable: Callable?, noConsentCallable: Callable?) {
            if (consentHelper.hasVendorConsent(id)) {
                consentCallable?.call()
            } else {
                noConsentCallable?.call()
            }
        }

        // Writes into the caller's map, overwriting any preset values, then calls the callback
        // once with every id filled in.
        private fun fillConsentStatus(ids: IntArray, consents: HashMap<Int, Boolean>, consentHelper: ConsentHelper, callable: ConsentCallable?) {
            ids.forEach {
                consents[it] = consentHelper.hasVendorConsent(it)
            }

            callable?.call(consents)
        }

        private fun openVendorPreferences(activity: AppCompatActivity) {
            Didomi.getInstance().showPreferences(activity, "vendors")
        }

        private fun injectJavascript(view: WebView) {
            // The null callback means the script's result is ignored.
            view.evaluateJavascript(Didomi.getInstance().getJavaScriptForWebView(), null)
        }

        private fun showPreferencesDefault(activity: AppCompatActivity) {
            Didomi.getInstance().showPreferences(activity)
        }

        fun String.disableNoticeParameter(): String {
            var filteredUrl = this
            val urlUri = Uri.parse(this)
            if (urlUri.getQueryParameter("didomiConfig.notice.enable") == null) {
                try {
                    filteredUrl = urlUri
                        .buildUpon()
                        .appendQueryParameter("didomiConfig.notice.enable", "false")
                        .build()
                        .toString()
                } catch (ex: Exception) {}
            }

            return filteredUrl
        }
    }

    /**
     * The id starts as false, so if the SDK throws, the callback still gets a full map reporting
     * no consent. Otherwise the callback may run later, from onReady.
     */
    fun collectConsentStatus(callback: ConsentCallable?, vendorId: Int) {
        val consents = HashMap<Int, Boolean>()
        consents[vendorId] = false

        try {
            Didomi.getInstance().onReady {
                // `this` here is the ConsentHelper, because the onReady lambda has no receiver of
                // its own.
                fillConsentStatus(intArrayOf(vendorId), consents, this, callback)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            callback?.call(consents)
        }
    }

    /**
     * There is no try/catch, so callers reach it through onReady and their own exception handling.
     */
    fun hasVendorConsent(id: Int): Boolean {
        val vendor = context.getString(id)
        return Didomi.getInstance().userStatus.vendors.consent.enabled.contains(vendor)
    }

    /**
     * Null for the granted branch means only a denial leads to a call.
     */
    fun runOnConsentDenied(callable: Callable?, id: Int) {
        runOnConsent(null, callable, id)
    }

    fun runOnConsentGranted(callable: Callable?, id: Int) {
        runOnConsent(callable, null, id)
    }

    /**
     * If the SDK throws, consent is unknown and only deniedCallback runs, as when nothing was
     * decided.
     */
    fun runOnConsent(grantedCallback: Callable?, deniedCallback: Callable?, id: Int) {
        try {
            Didomi.getInstance().onReady {
                runIfConsented(this, id, grantedCallback, deniedCallback)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            deniedCallback?.call()
        }
    }

    /**
     * A new forwarder is created on every call.
     */
    fun addConsentListener(consentChanged: OnConsentChangedListener) {
        val consentForwarder = ConsentChangeForwarder(consentChanged)
        listeners[consentChanged] = consentForwarder
        Didomi.getInstance().addEventListener(consentForwarder)
    }

    /**
     * A listener that was never added is ignored.
     */
    fun removeConsentListener(consentChanged: OnConsentChangedListener) {
        if (listeners.containsKey(consentChanged)) {
            val forwarder = listeners[consentChanged]
            Didomi.getInstance().removeEventListener(forwarder!!)
            listeners.remove(consentChanged)
        }
    }

    /**
     * Runs the callable once the SDK is ready. If the SDK throws, it runs immediately, so callers
     * are not left waiting.
     */
    fun callWhenReady(callable: Callable) {
        try {
            Didomi.getInstance().onReady {
                callable.call()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            callable.call()
        }
    }

    /**
     * Not guarded, so an SDK exception reaches the caller.
     */
    fun getConsentString(): String {
        return Didomi.getInstance().userStatus.consentString
    }

    /**
     * Receives a map from each vendor resource id to whether that vendor has consent.
     */
    fun interface ConsentCallable {
        fun call(consents: Map<Int, Boolean>)
    }

    fun interface OnConsentChangedListener {
        fun onConsentChanged()
    }

    fun interface Callable {
        fun call()
    }
}
