/*
 * Loads the feedback categories once when the view model is created, and sends a feedback entry
 * for a chosen category. Loading fills a title-to-id map and publishes only the titles.
 * sendFeedback maps a title back to its id, so it expects a title taken from categories. A failure
 * in either call sets error to true instead of propagating.
 */
package app.feedback

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FeedbackRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import lu.elletec.newmedia.rtl.ui.feedback.Feedback
import java.io.IOException
import javax.inject.Inject

@HiltViewModel
class FeedbackViewModel @Inject constructor(private val repository: FeedbackRepository) : ViewModel() {
    /**
     * Keyed by title: two categories with the same title keep the later id, while the title
     * appears twice in the list.
     */
    private val categoryIdsByTitle: HashMap<String, String> = HashMap()

    private val categoriesState = MutableLiveData<List<String>>()
    var categories: LiveData<List<String>> = categoriesState

    private val sendResultState = MutableLiveData<String>()
    var sendResult: LiveData<String> = sendResultState

    private val errorState = MutableLiveData(false)
    val error: LiveData<Boolean> = errorState

    init {
        viewModelScope.launch {
            try {
                val feedbackCategories = repository.api.getFeedbackCategories()

                val categoryTitles = ArrayList<String>()
                for (category in feedbackCategories) {
                    val id = category.id
                    val title = category.title
                    // Entries missing an id or a title are dropped from both the map and the list,
                    // which keeps the two in step.
                    if (id != null && title != null) {
                        categoryIdsByTitle[title] = id
                        categoryTitles.add(title)
                    }
                }
                // viewModelScope runs on the main dispatcher, so setValue is allowed here.
                categoriesState.setValue(categoryTitles)
            } catch (ex: Exception) {
                // Nothing in this class resets error to false.
                errorState.value = true
            }
        }
    }

    fun sendFeedback(category: String, name: String, email: String, message: String) {
        // The lookup runs before the launch, so an unknown title throws on the caller's thread and
        // is not caught below.
        val categoryId = categoryIdsByTitle[category]!!

        viewModelScope.launch {
            try {
                val response =
                    repository.api.sendFeedback(Feedback("", "Feedback", name, email, message, categoryId))
                // The server's message becomes the send result, which the fragment shows before
                // leaving.
                sendResultState.value = response.message
            } catch (ex: Exception) {
                errorState.value = true
            }
        }
    }
}
