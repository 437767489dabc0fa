/*
 * Forwards the push consent flag to OneSignal and hands out its user manager for subscription and
 * tag work.
 */
package app.core

import com.onesignal.OneSignal
import com.onesignal.user.IUserManager

/**
 * Push side of the OneSignal SDK: consent and the user's subscription and tags.
 */
object AppCore {
    fun setPushEnabled(enabled: Boolean) {
        OneSignal.consentGiven = enabled
    }

    fun pushClient(): IUserManager = OneSignal.User
}
