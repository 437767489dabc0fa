// Stands in for the OneSignal SDK's notification click types and notifications manager.
package com.onesignal.notifications

import java.util.concurrent.CopyOnWriteArrayList

fun interface INotificationClickListener {
    fun onClick(event: INotificationClickEvent)
}

interface INotificationClickEvent {
    val notification: INotification
}

interface INotification {
    val launchURL: String?
}

class NotificationsManager internal constructor(private val canReceive: () -> Boolean) {
    private val clickListeners = CopyOnWriteArrayList<INotificationClickListener>()

    fun addClickListener(listener: INotificationClickListener) {
        clickListeners.add(listener)
    }

    /**
     * What the SDK's receiver does when the user taps a delivered notification: tells the click
     * listeners. Nothing is delivered while the push subscription is not opted in; returns whether
     * the click was delivered.
     */
    fun handleClick(launchURL: String?): Boolean {
        if (!canReceive()) return false
        val notification = object : INotification {
            override val launchURL = launchURL
        }
        val event = object : INotificationClickEvent {
            override val notification = notification
        }
        clickListeners.forEach { it.onClick(event) }
        return true
    }
}
