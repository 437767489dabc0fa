/*
 * Gives typed access to the fragment_grid layout's RecyclerView of images under a LinearLayout
 * root. The inflate overloads create the view and pass it to bind. bind resolves the single
 * required child and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.rtl.R;

/**
 * Binding for the fragment_gallery_grid layout.
 */
public final class GalleryGridFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The only required child. Its adapter and layout manager are set by the caller, not here.
     */
    @NonNull
    public final RecyclerView imagesGrid;

    public GalleryGridFragmentBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull RecyclerView imagesGrid
    ) {
        this.rootLayout = rootLayout;
        this.imagesGrid = imagesGrid;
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
    public static GalleryGridFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryGridFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so parent only shapes layout parameters. A true attachToParent
        // needs a non-null parent for addView.
        final View root = inflater.inflate(R.layout.fragment_gallery_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryGridFragmentBinding bind(@NonNull View view) {
        // With one lookup there is no viewId variable; R.id.grid_images is used both for the
        // search and for the error message.
        final RecyclerView imagesGrid = ViewBindings.findChildViewById(view, R.id.grid_images);
        if (imagesGrid == null) {
            final String resourceName = view.getResources().getResourceName(R.id.grid_images);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        // The cast assumes the layout root is a LinearLayout; any other root type throws
        // ClassCastException.
        return new GalleryGridFragmentBinding(
                (LinearLayout) view,
                imagesGrid
        );
    }
}
