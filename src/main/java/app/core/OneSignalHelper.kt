/*
 * Thin wrappers over OneSignal start-up calls: the consent-required flag, SDK initialisation with
 * an app ID, and the notifications handle.
 */
package app.core

import android.content.Context
import com.onesignal.OneSignal

/**
 * Start-up side of the OneSignal SDK.
 */
object OneSignalHelper {
    val notifications
        get() = OneSignal.Notifications

    fun setConsentRequired(required: Boolean) {
        OneSignal.consentRequired = required
    }

    fun initWithContext(context: Context, appId: String) {
        OneSignal.initWithContext(context, appId)
    }
}
