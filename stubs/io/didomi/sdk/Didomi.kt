// Stands in for the Didomi consent SDK: keeps the user's vendor decision on the device, shows a
// plain notice and a vendor dialog, and shares the decision with listeners, web pages and (as CMPs
// do, under IABTCF_TCString in the default preferences) other SDKs.
package io.didomi.sdk

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.preference.PreferenceManager
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class DidomiInitializeParameters(val apiKey: String)

class UserStatus(val vendors: Vendors, val consentString: String) {
    class Vendors(val consent: Consent)

    class Consent(val enabled: Set<String>)
}

class Didomi private constructor() {
    private val pending = ArrayList<() -> Unit>()
    private val listeners = CopyOnWriteArrayList<EventListener>()
    private var ready = false
    private var prefs: SharedPreferences? = null
    private var shared: SharedPreferences? = null

    /** Vendor id to display name, from vendors.json next to this class. */
    private var vendors = emptyList<Pair<String, String>>()

    companion object {
        private const val KEY_ENABLED = "enabled_vendors"
        private const val KEY_TIME = "decision_time"
        private val instance = Didomi()

        @JvmStatic
        fun getInstance() = instance
    }

    val userStatus: UserStatus
        get() {
            val enabled = enabledVendors()
            return UserStatus(UserStatus.Vendors(UserStatus.Consent(enabled)), consentString(enabled))
        }

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        prefs = application.getSharedPreferences("didomi_" + parameters.apiKey, Context.MODE_PRIVATE)
        shared = PreferenceManager.getDefaultSharedPreferences(application)
        val json = JSONArray(Didomi::class.java.getResourceAsStream("vendors.json")!!.bufferedReader().use { it.readText() })
        vendors = (0 until json.length()).map { json.getJSONObject(it).run { getString("id") to getString("name") } }
        synchronized(pending) { ready = false }
        Handler(Looper.getMainLooper()).post {
            val callbacks = synchronized(pending) {
                ready = true
                ArrayList(pending).also { pending.clear() }
            }
            callbacks.forEach { it() }
        }
    }

    /** Runs callback once the SDK is ready: at once if it already is, else on the main thread. */
    fun onReady(callback: () -> Unit) {
        synchronized(pending) {
            if (!ready) {
                pending.add(callback)
                return
            }
        }
        callback()
    }

    /** Shows the consent notice once ready, unless the user has already decided. */
    fun setupUI(activity: Activity) {
        onReady {
            if (!prefs!!.contains(KEY_TIME)) {
                AlertDialog.Builder(activity)
                    .setTitle("Your privacy")
                    .setMessage("With your consent, we and our partners use your data: " + vendors.joinToString { it.second } + ".")
                    .setPositiveButton("Agree") { _, _ -> save(vendors.map { it.first }.toSet()) }
                    .setNegativeButton("Disagree") { _, _ -> save(emptySet()) }
                    .setNeutralButton("Preferences") { _, _ -> showPreferences(activity) }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /** One switch per known vendor; Save stores the switches as the user's decision. */
    @JvmOverloads
    fun showPreferences(activity: Activity, view: String? = null) {
        val enabled = enabledVendors()
        val checked = BooleanArray(vendors.size) { vendors[it].first in enabled }
        AlertDialog.Builder(activity)
            .setTitle(if (view == "vendors") "Our partners" else "Privacy preferences")
            .setMultiChoiceItems(vendors.map { it.second }.toTypedArray(), checked) { _, which, on -> checked[which] = on }
            .setPositiveButton("Save") { _, _ -> save(vendors.filterIndexed { i, _ -> checked[i] }.map { it.first }.toSet()) }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /** Publishes the decision as window.didomiUserStatus and runs the page's didomiOnReady queue with it. */
    fun getJavaScriptForWebView(): String {
        val status = userStatus
        val consent = JSONObject().put("enabled", JSONArray(status.vendors.consent.enabled.sorted()))
        val json = JSONObject().put("vendors", JSONObject().put("consent", consent)).put("consentString", status.consentString)
        return "window.didomiUserStatus=$json;(function(q){window.didomiOnReady={push:function(f){f(window.didomiUserStatus)}};" +
            "if(Array.isArray(q))q.forEach(window.didomiOnReady.push)})(window.didomiOnReady);"
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: EventListener) {
        listeners.remove(listener)
    }

    private fun enabledVendors(): Set<String> = prefs?.getStringSet(KEY_ENABLED, null)?.toSet() ?: emptySet()

    /** Base64 of the sorted enabled vendor ids and the decision time; "" before any decision. */
    private fun consentString(enabled: Set<String>): String {
        val time = prefs?.getLong(KEY_TIME, 0L) ?: 0L
        if (time == 0L) return ""
        val text = enabled.sorted().joinToString(",") + "|" + time
        return Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
    }

    private fun save(enabled: Set<String>) {
        val changed = !prefs!!.contains(KEY_TIME) || enabled != enabledVendors()
        prefs!!.edit().putStringSet(KEY_ENABLED, enabled).putLong(KEY_TIME, System.currentTimeMillis()).commit()
        // The value is the Base64 text from consentString, not an IAB TCF encoded TC string as the
        // Didomi SDK stores, so readers that decode TCF strings cannot parse it; no other IABTCF_
        // keys are written either.
        shared!!.edit().putString("IABTCF_TCString", userStatus.consentString).apply()
        if (changed) {
            listeners.forEach { it.consentChanged(ConsentChangedEvent()) }
        }
    }
}
