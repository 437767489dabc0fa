/*
 * Keeps push topic subscriptions in step with the server. It fetches the theme list, resolves each
 * theme's on/off state from stored preferences or the server default, saves that state and sends
 * all states as push tags. Enabling push also starts this sync, while opt-in, opt-out and a test
 * tag are passed straight to the push client.
 */
package app.push

import app.core.AppCore
import app.repository.PushRepository
import app.settings.PushTheme
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PushTopicSync @Inject constructor(
    private val pushRepository: PushRepository,
    private val storeHelper: PrefsHelper
) {

    fun setPushEnabled(enabled: Boolean) {
        AppCore.setPushEnabled(enabled)
        if (enabled) {
            syncTopics()
        }
    }

    fun syncTopics() {
        // Runs on a new main-thread scope that nothing cancels. Any exception from the fetch or
        // the update is swallowed silently.
        MainScope().launch {
            AppCore.pushClient().getPushSubscription().getToken()

            try {
                val topics = pushRepository.api.getPushCategories()

                try {
                    updateTopics(topics)
                } catch (e: IOException) {
                    // Do nothing
                }
            } catch (e: Exception) {
                // Do nothing
            }
        }
    }

    fun setPushSubscribed(subscribed: Boolean) {
        if (subscribed) {
            AppCore.pushClient().getPushSubscription().optIn()
        } else {
            AppCore.pushClient().getPushSubscription().optOut()
        }
    }

    fun setTestTag(enabled: Boolean) {
        if (enabled) {
            AppCore.pushClient().addTag("test", "1")
        } else {
            AppCore.pushClient().removeTag("test")
        }
    }

    fun updateTopicTags(topics: HashMap<String, Boolean>) {
        val tags = HashMap<String, String>()

        for ((topic, subscribed) in topics) {
            storeHelper.putBoolean(topic, subscribed)

            // true.compareTo(false) is 1 and false.compareTo(false) is 0, so each tag carries "1"
            // or "0".
            tags[topic] = subscribed.compareTo(false).toString()
        }

        AppCore.pushClient().addTags(tags)
    }

    fun updateTopics(topics: List<PushTheme>) {
        val themes = HashMap<String, Boolean>()

        for (topic in topics) {
            // A stored choice wins over the server's default; with no stored key, active == 1
            // means on.
            val active: Boolean = if (storeHelper.contains(topic.themeId)) {
                storeHelper.getBoolean(topic.themeId)
            } else {
                topic.active == 1
            }

            themes[topic.themeId] = active
        }

        updateTopicTags(themes)
    }
}
