// Stands in for the OneSignal push SDK: consent gate, the device's push subscription, user tags
// kept on the device, and notification clicks reaching the click listeners.
package com.onesignal

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import com.onesignal.notifications.NotificationsManager
import com.onesignal.user.IUserManager
import com.onesignal.user.subscriptions.IPushSubscription
import java.util.UUID

object OneSignal {
    private const val KEY_CONSENT = "consent_given"
    private const val KEY_OPTED_IN = "opted_in"
    private const val KEY_TOKEN = "push_token"
    private lateinit var context: Context
    private lateinit var prefs: SharedPreferences
    private lateinit var tagPrefs: SharedPreferences
    private var given: Boolean? = null

    /** While true, nothing is enabled until consentGiven is set. */
    var consentRequired = false

    /** Kept on the device once initWithContext has run; a value set before is stored then. */
    var consentGiven: Boolean
        get() = if (::prefs.isInitialized) prefs.getBoolean(KEY_CONSENT, false) else given ?: false
        set(value) {
            if (::prefs.isInitialized) prefs.edit().putBoolean(KEY_CONSENT, value).apply() else given = value
        }

    fun initWithContext(context: Context, appId: String) {
        this.context = context.applicationContext
        // appId only names the preference files here; the real SDK registers the device with that
        // app.
        prefs = context.getSharedPreferences("onesignal_$appId", Context.MODE_PRIVATE)
        tagPrefs = context.getSharedPreferences("onesignal_${appId}_tags", Context.MODE_PRIVATE)
        given?.let { consentGiven = it }
        given = null
    }

    private fun allowed() = ::prefs.isInitialized && (!consentRequired || consentGiven)

    private val subscription: IPushSubscription = object : IPushSubscription {
        override fun getToken(): String {
            if (!allowed()) return ""
            // Makes up a random id kept in preferences; the real token comes from the push
            // service.
            return prefs.getString(KEY_TOKEN, null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_TOKEN, it).apply() }
        }

        override fun getOptedIn(): Boolean = allowed() && prefs.getBoolean(KEY_OPTED_IN, true) &&
            NotificationManagerCompat.from(context).areNotificationsEnabled()

        // Only sets the flag; the real optIn also asks for the notification permission when it is
        // missing.
        override fun optIn() {
            prefs.edit().putBoolean(KEY_OPTED_IN, true).apply()
        }

        override fun optOut() {
            prefs.edit().putBoolean(KEY_OPTED_IN, false).apply()
        }
    }

    val Notifications = NotificationsManager { subscription.optedIn }

    val User: IUserManager = object : IUserManager {
        override fun getPushSubscription(): IPushSubscription = subscription

        override fun addTag(key: String, value: String) {
            tagPrefs.edit().putString(key, value).apply()
        }

        override fun removeTag(key: String) {
            tagPrefs.edit().remove(key).apply()
        }

        override fun addTags(tags: Map<String, String>) {
            val editor = tagPrefs.edit()
            tags.forEach { (key, value) -> editor.putString(key, value) }
            editor.apply()
        }

        override fun getTags(): Map<String, String> = tagPrefs.all.mapValues { it.value as String }
    }
}
