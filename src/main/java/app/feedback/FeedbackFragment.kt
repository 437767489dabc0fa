/*
 * Shows a feedback form, fills its category spinner from FeedbackViewModel, checks the typed
 * values, and leaves the screen once a send result comes back. The view binding exists only
 * between onCreateView and onDestroyView. The LiveData observers are tied to viewLifecycleOwner,
 * so they fire only while that binding is set. The send button is enabled once categories arrive
 * and disabled after a valid submit, and the result observer then shows the message and navigates
 * back.
 */
package app.feedback

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import app.binding.FeedbackFragmentBinding
import app.network.DeviceUtils
import dagger.hilt.android.AndroidEntryPoint
import lu.elletec.newmedia.rtl.R
import lu.elletec.newmedia.rtl.ui.feedback.FeedbackFragmentBase

@AndroidEntryPoint
class FeedbackFragment : FeedbackFragmentBase() {
    private val viewModel: FeedbackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = "feedback"
    }

    private var binding: FeedbackFragmentBinding? = null

    private val requiredBinding: FeedbackFragmentBinding
        get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedbackFragmentBinding.inflate(inflater, container, false)
        return binding!!.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()

        hideKeyboard()

        // Clearing the binding stops the fragment from holding the destroyed view hierarchy, and
        // any binding!! call after this point would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner means these callbacks stop before onDestroyView clears
        // the binding, so binding!! inside them is non-null.
        viewModel.categories.observe(viewLifecycleOwner) { categories -> populateCategories(categories) }
        viewModel.sendResult.observe(viewLifecycleOwner) { message ->
            DeviceUtils.showToast(context, message)
            // Every send result leads back out, whatever its message text.
            navigateBack()
        }

        binding!!.sendButton.setOnClickListener(this::submitFeedback)

        showKeyboard()
    }

    private fun populateCategories(categories: List<String>) {
        binding!!.categorySpinner.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item, categories
        )

        // The button is enabled only once the spinner has an adapter, so submitFeedback reads
        // selectedItem from loaded categories.
        binding!!.sendButton.isEnabled = true
    }

    private fun isValidEmail(email: String?): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun submitFeedback(view: View) {
        val category = binding!!.categorySpinner.selectedItem.toString()
        val name = binding!!.nameInput.text.toString()
        val email = binding!!.emailInput.text.toString()
        val message = binding!!.messageInput.text.toString()

        // Emptiness is checked first, so the invalid-email toast appears only when all three
        // fields have text. Whitespace-only input counts as non-empty.
        if (name.isNotEmpty() && email.isNotEmpty() && message.isNotEmpty()) {
            if (isValidEmail(email)) {
                viewModel.sendFeedback(category, name, email, message)
                // Disabling the clicked button after dispatch stops repeated taps from sending
                // twice. It stays disabled until the result observer navigates away.
                view.isEnabled = false
            } else DeviceUtils.showToastResource(context, R.string.toast_invalid_email)
        } else DeviceUtils.showToastResource(
            context, R.string.feedback_toast_missing_values
        )
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The screen is tracked only when it becomes visible, not when it is hidden.
        if (isVisibleToUser) analyticsHelper.trackScreen("Feedback")
    }
}
