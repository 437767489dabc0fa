/*
 * Gives typed access to the activity_videoplayer layout: a FrameLayout root and one
 * THEOplayerView. The inflate overloads inflate the layout and pass the root to bind. bind checks
 * for the player view and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.theoplayer.android.api.THEOplayerView;

import lu.elletec.newmedia.rtl.R;

/**
 * Binding for the activity_videoplayer layout.
 */
public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * The only required child. Player configuration and lifecycle calls are left to the owner of
     * the binding.
     */
    @NonNull
    public final THEOplayerView playerView;

    public VideoPlayerBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull THEOplayerView playerView
    ) {
        this.rootLayout = rootLayout;
        this.playerView = playerView;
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
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPlayerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so parent only contributes layout parameters. If attachToParent
        // is true, parent must be non-null for addView.
        final View root = inflater.inflate(R.layout.activity_videoplayer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View view) {
        // A single lookup, so R.id.playerView is used directly for both the search and the error
        // message.
        final THEOplayerView playerView = ViewBindings.findChildViewById(view, R.id.playerView);
        if (playerView == null) {
            final String resourceName = view.getResources().getResourceName(R.id.playerView);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException is
        // thrown.
        return new VideoPlayerBinding(
                (FrameLayout) view,
                playerView
        );
    }
}
