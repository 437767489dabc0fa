/*
 * Gives typed access to the activity_main layout, whose root is a DrawerLayout. The layout has an
 * app bar, toolbar, coordinator, fragment container, logo, left drawer and an AdnuntiusAdWebView
 * splash. The inflate overloads create the tree and hand its root to bind. bind resolves eight
 * children by id and treats the root itself as the drawer. Because the root doubles as the drawer,
 * rootDrawer and drawerLayout always refer to the same object. Any missing child stops
 * construction with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adnuntius.android.sdk.AdnuntiusAdWebView;
import com.google.android.material.appbar.AppBarLayout;

import lu.elletec.newmedia.rtl.R;

/**
 * Binding for the activity_main layout.
 */
public final class MainActivityBinding implements ViewBinding {
    /**
     * Same object as drawerLayout; getRoot and getRootLayout return it.
     */
    @NonNull
    public final DrawerLayout rootDrawer;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Not looked up by id: bind fills it by casting the root, so it equals rootDrawer.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final RelativeLayout layoutContainer;

    @NonNull
    public final FrameLayout leftDrawer;

    /**
     * The splash web view is resolved like any other child; loading content into it is left to the
     * caller.
     */
    @NonNull
    public final AdnuntiusAdWebView splashView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Ten references, of which the first and fourth are the same DrawerLayout when built by bind.
     */
    public MainActivityBinding(
            @NonNull DrawerLayout rootDrawer,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull DrawerLayout drawerLayout,
            @NonNull FrameLayout fragmentContainer,
            @NonNull ImageView logoImage,
            @NonNull RelativeLayout layoutContainer,
            @NonNull FrameLayout leftDrawer,
            @NonNull AdnuntiusAdWebView splashView,
            @NonNull Toolbar toolbar
    ) {
        this.rootDrawer = rootDrawer;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.drawerLayout = drawerLayout;
        this.fragmentContainer = fragmentContainer;
        this.logoImage = logoImage;
        this.layoutContainer = layoutContainer;
        this.leftDrawer = leftDrawer;
        this.splashView = splashView;
        this.toolbar = toolbar;
    }

    @NonNull
    public DrawerLayout getRootLayout() {
        return rootDrawer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootDrawer;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, which suits setContentView with the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false; attaching is done explicitly below. A non-null parent is
        // required whenever attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View view) {
        // viewId names the lookup in progress so the final throw reports the first missing child.
        // For example, if the app bar and coordinator are found but fragment_container is not, the
        // message names fragment_container.
        int viewId = R.id.appbar_layout;
        
        final AppBarLayout appBarLayout = ViewBindings.findChildViewById(view, viewId);
        if (appBarLayout != null) {
            viewId = R.id.coordinator_layout;
            final CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, viewId);
            if (coordinatorLayout != null) {
                // The root is cast to DrawerLayout rather than found by id, and only after the
                // first two lookups pass. A root of another type throws ClassCastException here,
                // while viewId still names coordinator_layout.
                final DrawerLayout drawerLayout = (DrawerLayout) view;
                viewId = R.id.fragment_container;
                final FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, viewId);
                if (fragmentContainer != null) {
                    viewId = R.id.imageview_logo;
                    final ImageView logoImage = ViewBindings.findChildViewById(view, viewId);
                    if (logoImage != null) {
                        viewId = R.id.layout_container;
                        final RelativeLayout layoutContainer = ViewBindings.findChildViewById(view, viewId);
                        if (layoutContainer != null) {
                            viewId = R.id.left_drawer;
                            final FrameLayout leftDrawer = ViewBindings.findChildViewById(view, viewId);
                            if (leftDrawer != null) {
                                viewId = R.id.splash;
                                final AdnuntiusAdWebView splashView = ViewBindings.findChildViewById(view, viewId);
                                if (splashView != null) {
                                    viewId = R.id.toolbar;
                                    final Toolbar toolbar = ViewBindings.findChildViewById(view, viewId);
                                    if (toolbar != null) {
                                        // drawerLayout is passed twice, once for rootDrawer and
                                        // once for drawerLayout, so both fields point to the root.
                                        return new MainActivityBinding(
                                                drawerLayout,
                                                appBarLayout,
                                                coordinatorLayout,
                                                drawerLayout,
                                                fragmentContainer,
                                                logoImage,
                                                layoutContainer,
                                                leftDrawer,
                                                splashView,
                                                toolbar
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; the cast failure above never gets here because it throws
        // ClassCastException first.
        final String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
