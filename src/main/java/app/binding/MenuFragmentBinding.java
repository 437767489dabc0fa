/*
 * Gives typed access to the fragment_menu layout, whose root is a RelativeLayout. The layout has a
 * login image, a menu RecyclerView and a footer RelativeLayout with feedback, mobile-reporter and
 * settings icons. The inflate overloads build the tree and pass its root to bind. bind resolves
 * the six children in a fixed order and creates the binding only when all exist. The first missing
 * one ends the chain with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.rtl.R;

/**
 * Binding for the fragment_menu layout.
 */
public final class MenuFragmentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView loginImage;

    /**
     * The three footer icons are found by id under the root; bind does not check that they sit
     * inside footerLayout.
     */
    @NonNull
    public final ImageView feedbackIcon;

    @NonNull
    public final ImageView mobileReporterIcon;

    @NonNull
    public final ImageView settingsIcon;

    /**
     * Resolved separately from the icons, so changes to the footer's nesting do not affect the
     * lookups as long as the ids remain.
     */
    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * Located only; adapter and layout manager are supplied by the code using the binding.
     */
    @NonNull
    public final RecyclerView menuRecycler;

    /**
     * The four ImageView parameters are interchangeable to the compiler. bind must keep the
     * argument order aligned with this signature.
     */
    public MenuFragmentBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull ImageView loginImage,
            @NonNull ImageView feedbackIcon,
            @NonNull ImageView mobileReporterIcon,
            @NonNull ImageView settingsIcon,
            @NonNull RelativeLayout footerLayout,
            @NonNull RecyclerView menuRecycler
    ) {
        this.rootLayout = rootLayout;
        this.loginImage = loginImage;
        this.feedbackIcon = feedbackIcon;
        this.mobileReporterIcon = mobileReporterIcon;
        this.settingsIcon = settingsIcon;
        this.footerLayout = footerLayout;
        this.menuRecycler = menuRecycler;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller is responsible for adding the returned root to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false lets parent shape layout parameters without adding the
        // view. Attaching is done by addView below, which needs parent to be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.fragment_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuFragmentBinding bind(@NonNull View view) {
        // viewId is advanced before each lookup so the error path names the first absent child.
        // Example: if the login image and feedback icon exist but the mobile-reporter icon does
        // not, viewId is R.id.imageview_menu_footer_icon_mobile_reporter. The settings, footer and
        // recycler lookups are skipped.
        int viewId = R.id.imageview_login;
        
        final ImageView loginImage = ViewBindings.findChildViewById(view, viewId);
        if (loginImage != null) {
            viewId = R.id.imageview_menu_footer_icon_feedback;
            final ImageView feedbackIcon = ViewBindings.findChildViewById(view, viewId);
            if (feedbackIcon != null) {
                viewId = R.id.imageview_menu_footer_icon_mobile_reporter;
                final ImageView mobileReporterIcon = ViewBindings.findChildViewById(view, viewId);
                if (mobileReporterIcon != null) {
                    viewId = R.id.imageview_menu_footer_icon_settings;
                    final ImageView settingsIcon = ViewBindings.findChildViewById(view, viewId);
                    if (settingsIcon != null) {
                        viewId = R.id.layout_footer;
                        final RelativeLayout footerLayout = ViewBindings.findChildViewById(view, viewId);
                        if (footerLayout != null) {
                            viewId = R.id.recyclerview_menu;
                            final RecyclerView menuRecycler = ViewBindings.findChildViewById(view, viewId);
                            if (menuRecycler != null) {
                                // Built only when all six lookups succeed; the root must be a
                                // RelativeLayout or the cast throws ClassCastException.
                                return new MenuFragmentBinding(
                                        (RelativeLayout) view,
                                        loginImage,
                                        feedbackIcon,
                                        mobileReporterIcon,
                                        settingsIcon,
                                        footerLayout,
                                        menuRecycler
                                );
                            }
                        }
                    }
                }
            }
        }
        // One shared exit for every failed check; the reported name depends on where the chain
        // stopped.
        final String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
