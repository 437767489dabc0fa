/*
 * Wraps the inflated webview screen layout in typed fields. inflate() builds the view tree and
 * hands its root to bind(), which looks up the loading bar, the swipe container and the web view
 * by id and fails at once if one is absent. The fields are final and set once in the constructor,
 * so a binding always points at a single view tree.
 */
package lu.elletec.newmedia.rtl.ui.webview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.rtl.R;

/**
 * Binding for the fragment_webview layout.
 */
public final class FragmentWebviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final DefaultWebView webview;

    public FragmentWebviewBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull ProgressBar loadingView,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull DefaultWebView webview
    ) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
        this.swipeRefresh = swipeRefresh;
        this.webview = webview;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached first so bind receives the layout root. parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View view) {
        // viewId always holds the id looked up last, so on failure it names the first missing
        // view. For example, if loading_view is found and swipe_refresh is absent, the message
        // names swipe_refresh and webview is never searched.
        int viewId = R.id.loading_view;
        final ProgressBar loadingView = ViewBindings.findChildViewById(view, viewId);
        if (loadingView != null) {
            viewId = R.id.swipe_refresh;
            final SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(view, viewId);
            if (swipeRefresh != null) {
                viewId = R.id.webview;
                final DefaultWebView webview = ViewBindings.findChildViewById(view, viewId);
                if (webview != null) {
                    // The root itself must be a FrameLayout; any other root type throws
                    // ClassCastException here.
                    return new FragmentWebviewBinding(
                            (FrameLayout) view,
                            loadingView,
                            swipeRefresh,
                            webview
                    );
                }
            }
        }
        // Reached only when a lookup returned null; the lookups run in the order loading_view,
        // swipe_refresh, webview.
        final String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
