// Stands in for Firebase Analytics: one instance per app that records each logged event with its
// parameters (readable through events) and logs it.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.Firebase
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics private constructor() {
    private val logged = CopyOnWriteArrayList<Pair<String, Bundle>>()

    /**
     * The real class has no such list; it uploads logged events in batches rather than keeping
     * them readable.
     */
    val events: List<Pair<String, Bundle>>
        get() = logged

    fun logEvent(name: String, params: Bundle?) {
        val bundle = params ?: Bundle()
        logged.add(name to bundle)
        Log.i("FirebaseAnalytics", "Logging event: $name ${bundle.keySet().associateWith { bundle.get(it) }}")
    }

    internal companion object {
        val instance = FirebaseAnalytics()
    }
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)

    fun param(key: String, value: Long) = bundle.putLong(key, value)

    fun param(key: String, value: Double) = bundle.putDouble(key, value)
}

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)
