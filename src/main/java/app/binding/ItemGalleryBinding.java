/*
 * Holds typed references to the item_gallery layout's FrameLayout root and its item_image
 * ImageView. inflate builds the view tree, attaches it if asked and hands the root to bind. bind
 * looks up the child and constructs the binding; code that already holds an inflated view calls
 * bind directly.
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
 * Binding for the item_gallery layout.
 */
public final class ItemGalleryBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView itemImage;

    public ItemGalleryBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull ImageView itemImage
    ) {
        this.rootLayout = rootLayout;
        this.itemImage = itemImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemGalleryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached first so bind receives the layout root. parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.item_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGalleryBinding bind(@NonNull View view) {
        // The lookup searches only beneath view. A missing child skips the constructor and falls
        // through to the exception below, whose message uses this ID's resource name.
        int viewId = R.id.item_image;
        final ImageView itemImage = ViewBindings.findChildViewById(view, viewId);
        if (itemImage != null) {
            // view must be the FrameLayout root itself; a view of any other type makes this cast
            // throw ClassCastException.
            return new ItemGalleryBinding(
                    (FrameLayout) view,
                    itemImage
            );
        }
        final String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
