/*
 * Gives typed access to the fragment_feedback form, whose root is a FrameLayout. The form has a
 * send button, name, email and message inputs, and a category spinner. Callers inflate through
 * either overload, which hands the new root to bind, or call bind on an existing root. bind
 * resolves the five children in a fixed order and stops at the first one missing. Callers read the
 * public final fields directly; getRoot is what the ViewBinding contract exposes to framework
 * code.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.rtl.R;

/**
 * Binding for the fragment_feedback layout.
 */
public final class FeedbackFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final Button sendButton;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final EditText nameInput;

    /**
     * The spinner is only located here; its adapter and selection are left to the caller.
     */
    @NonNull
    public final Spinner categorySpinner;

    /**
     * Takes views already resolved by bind and stores them unchanged, with no null or type checks.
     */
    public FeedbackFragmentBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull Button sendButton,
            @NonNull EditText emailInput,
            @NonNull EditText messageInput,
            @NonNull EditText nameInput,
            @NonNull Spinner categorySpinner
    ) {
        this.rootLayout = rootLayout;
        this.sendButton = sendButton;
        this.emailInput = emailInput;
        this.messageInput = messageInput;
        this.nameInput = nameInput;
        this.categorySpinner = categorySpinner;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: the returned root has no parent until the caller attaches it, for
        // example by returning it from a fragment's onCreateView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent, when given, only provides layout parameters because attachToRoot is false.
        // Attaching happens through addView, which needs a non-null parent whenever attachToParent
        // is true.
        final View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackFragmentBinding bind(@NonNull View view) {
        // viewId is reassigned before each lookup so the shared throw below reports the right id.
        // Trace: if the send button and email input exist but the message input does not, viewId
        // is R.id.edittext_message when control reaches the throw.
        int viewId = R.id.button_send;
        
        final Button sendButton = ViewBindings.findChildViewById(view, viewId);
        if (sendButton != null) {
            viewId = R.id.edittext_email;
            final EditText emailInput = ViewBindings.findChildViewById(view, viewId);
            if (emailInput != null) {
                viewId = R.id.edittext_message;
                final EditText messageInput = ViewBindings.findChildViewById(view, viewId);
                if (messageInput != null) {
                    viewId = R.id.edittext_name;
                    final EditText nameInput = ViewBindings.findChildViewById(view, viewId);
                    if (nameInput != null) {
                        viewId = R.id.spinner_categories;
                        final Spinner categorySpinner = ViewBindings.findChildViewById(view, viewId);
                        if (categorySpinner != null) {
                            // Reached only when all five lookups succeed. The cast to FrameLayout
                            // fails with ClassCastException if the layout's root type changes.
                            return new FeedbackFragmentBinding(
                                    (FrameLayout) view,
                                    sendButton,
                                    emailInput,
                                    messageInput,
                                    nameInput,
                                    categorySpinner
                            );
                        }
                    }
                }
            }
        }
        // The exception type is NullPointerException, so callers that catch it cannot tell a
        // missing view from other null errors; the message names the resource.
        final String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
