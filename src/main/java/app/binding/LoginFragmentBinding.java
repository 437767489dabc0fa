/*
 * Gives typed access to the eight account and privacy buttons of the fragment_login layout, whose
 * root is a LinearLayout. Callers get an instance from either inflate overload, which inflates and
 * then calls bind, or from bind on an existing root. bind looks up the buttons one after another
 * and creates the binding only when every one is present. Otherwise it throws a single
 * NullPointerException naming the first absent id. The layout must therefore always contain all
 * eight buttons, even ones a caller hides.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.rtl.R;

/**
 * Binding for the fragment_login layout.
 */
public final class LoginFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button clearDataButton;

    @NonNull
    public final Button deleteAccountButton;

    @NonNull
    public final Button licenceButton;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final Button logoutButton;

    @NonNull
    public final Button privacyCenterButton;

    @NonNull
    public final Button privacyContactButton;

    @NonNull
    public final Button updateAccountButton;

    /**
     * All parameters share the type Button, so the compiler cannot catch a reordering. bind must
     * keep passing them in the same order as the fields.
     */
    public LoginFragmentBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull Button clearDataButton,
            @NonNull Button deleteAccountButton,
            @NonNull Button licenceButton,
            @NonNull Button loginButton,
            @NonNull Button logoutButton,
            @NonNull Button privacyCenterButton,
            @NonNull Button privacyContactButton,
            @NonNull Button updateAccountButton
    ) {
        this.rootLayout = rootLayout;
        this.clearDataButton = clearDataButton;
        this.deleteAccountButton = deleteAccountButton;
        this.licenceButton = licenceButton;
        this.loginButton = loginButton;
        this.logoutButton = logoutButton;
        this.privacyCenterButton = privacyCenterButton;
        this.privacyContactButton = privacyContactButton;
        this.updateAccountButton = updateAccountButton;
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
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is used only to compute layout parameters, and attaching is done by the
        // following addView. When attachToParent is true, parent must be non-null.
        final View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFragmentBinding bind(@NonNull View view) {
        // viewId is updated before each of the eight lookups, so the throw at the end names
        // whichever lookup failed first. Example: with the first four buttons present and
        // button_logout missing, viewId is R.id.button_logout. The message then ends in
        // "id/button_logout", and the last three buttons are never looked up.
        int viewId = R.id.button_clear_data;
        
        final Button clearDataButton = ViewBindings.findChildViewById(view, viewId);
        if (clearDataButton != null) {
            viewId = R.id.button_delete_account;
            final Button deleteAccountButton = ViewBindings.findChildViewById(view, viewId);
            if (deleteAccountButton != null) {
                viewId = R.id.button_licence;
                final Button licenceButton = ViewBindings.findChildViewById(view, viewId);
                if (licenceButton != null) {
                    viewId = R.id.button_login;
                    final Button loginButton = ViewBindings.findChildViewById(view, viewId);
                    if (loginButton != null) {
                        viewId = R.id.button_logout;
                        final Button logoutButton = ViewBindings.findChildViewById(view, viewId);
                        if (logoutButton != null) {
                            viewId = R.id.button_privacy_center;
                            final Button privacyCenterButton = ViewBindings.findChildViewById(view, viewId);
                            if (privacyCenterButton != null) {
                                viewId = R.id.button_privacy_contact;
                                final Button privacyContactButton = ViewBindings.findChildViewById(view, viewId);
                                if (privacyContactButton != null) {
                                    viewId = R.id.button_update_account;
                                    final Button updateAccountButton = ViewBindings.findChildViewById(view, viewId);
                                    if (updateAccountButton != null) {
                                        // Reached only after all eight lookups return non-null. A
                                        // root that is not a LinearLayout fails here with
                                        // ClassCastException.
                                        return new LoginFragmentBinding(
                                                (LinearLayout) view,
                                                clearDataButton,
                                                deleteAccountButton,
                                                licenceButton,
                                                loginButton,
                                                logoutButton,
                                                privacyCenterButton,
                                                privacyContactButton,
                                                updateAccountButton
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for every nested check above; the id it reports depends on how far
        // the chain got.
        final String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
