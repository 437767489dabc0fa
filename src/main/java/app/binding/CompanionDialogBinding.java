/*
 * Gives typed access to the accept button, decline button and message image of the
 * dialog_companion_app layout, with a LinearLayout as its root. Both inflate overloads end in
 * bind. bind can also wrap a root the caller already inflated. bind looks up each required child
 * and calls the constructor only once all three are found. The instance holds only the references
 * fixed at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.rtl.R;

/**
 * Binding for the dialog_companion_app layout.
 */
public final class CompanionDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button acceptButton;

    @NonNull
    public final Button declineButton;

    @NonNull
    public final ImageView messageImage;

    /**
     * The constructor checks nothing itself; bind is the path that ensures every argument came
     * from the same view tree.
     */
    public CompanionDialogBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull Button acceptButton,
            @NonNull Button declineButton,
            @NonNull ImageView messageImage
    ) {
        this.rootLayout = rootLayout;
        this.acceptButton = acceptButton;
        this.declineButton = declineButton;
        this.messageImage = messageImage;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CompanionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false leaves the root detached, so the caller must
        // place it, for example as a dialog's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CompanionDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false here, so parent only supplies layout parameters and the addView
        // below does the attaching. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        final View root = inflater.inflate(R.layout.dialog_companion_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CompanionDialogBinding bind(@NonNull View view) {
        // viewId always holds the id being looked up, so after a failed lookup it names the first
        // missing view. For example, if the decline button is absent, getResourceName gives
        // "<package>:id/button_companion_decline" for the message.
        int viewId = R.id.button_companion_accept;
        
        final Button acceptButton = ViewBindings.findChildViewById(view, viewId);
        if (acceptButton != null) {
            viewId = R.id.button_companion_decline;
            final Button declineButton = ViewBindings.findChildViewById(view, viewId);
            if (declineButton != null) {
                viewId = R.id.imageview_message;
                final ImageView messageImage = ViewBindings.findChildViewById(view, viewId);
                if (messageImage != null) {
                    // The root is cast to LinearLayout, so a root of another type throws
                    // ClassCastException instead of the missing-view exception.
                    return new CompanionDialogBinding(
                            (LinearLayout) view,
                            acceptButton,
                            declineButton,
                            messageImage
                    );
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
