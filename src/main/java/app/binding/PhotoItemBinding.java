/*
 * Typed holder for the photo_item layout's FrameLayout root and its image ImageView, built either
 * by inflate, which inflates detached and optionally attaches to parent, or by bind on an already
 * inflated view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.rtl.R;

/**
 * Binding for the photo_item layout.
 */
public final class PhotoItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView image;

    public PhotoItemBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull ImageView image
    ) {
        this.rootLayout = rootLayout;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PhotoItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached first so bind receives the layout root. parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.photo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoItemBinding bind(@NonNull View view) {
        // Only one child is required; if R.id.image is absent beneath view, the constructor is
        // skipped and a NullPointerException naming that resource is thrown.
        int viewId = R.id.image;
        final ImageView image = ViewBindings.findChildViewById(view, viewId);
        if (image != null) {
            // The cast assumes view is the layout's FrameLayout root; passing a view of another
            // type throws ClassCastException.
            return new PhotoItemBinding(
                    (FrameLayout) view,
                    image
            );
        }
        final String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
