/*
 * Loads the push themes when the view model is created and later hands the user's choices to
 * PushTopicSync. The list comes from PushRepository's api in a coroutine started at construction,
 * and pushThemes exposes it.
 */
package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.push.PrefsHelper
import app.push.PushTopicSync
import app.repository.PushRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val repository: PushRepository,
    storeHelper: PrefsHelper,
    private val pushHelper: PushTopicSync
) : ViewModel() {

    private val _pushThemes: MutableLiveData<List<PushTheme>> = MutableLiveData()
    val pushThemes: LiveData<List<PushTheme>>
        get() = _pushThemes

    init {
        // Runs in viewModelScope, so the load is cancelled if the view model is cleared before it
        // returns.
        viewModelScope.launch {
            try {
                _pushThemes.value = repository.api.getPushCategories()
            } catch (ex: Exception) {
                // The themes screen stays empty.
            }
        }
    }

    /**
     * The theme switches store their state under the theme id; updateTopics sends those choices
     * as tags.
     */
    fun savePushThemes() {
        // Does nothing until the load has set a value, so saving before the themes arrive sends no
        // update.
        _pushThemes.value?.let { pushHelper.updateTopics(it) }
    }
}
