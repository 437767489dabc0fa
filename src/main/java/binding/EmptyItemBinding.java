/*
 * Wraps the inflated empty_item layout in a binding that holds only its root view. inflate always
 * inflates detached, adds the root to parent only on request, then hands it to bind. bind does no
 * lookups, so whatever view it is given becomes the root as it is.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lu.elletec.newmedia.rtl.R;

/**
 * Binding for the empty_item layout.
 */
public final class EmptyItemBinding implements ViewBinding {
    @NonNull
    public final View rootLayout;

    public EmptyItemBinding(
            @NonNull View rootLayout
    ) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EmptyItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached first so bind receives the layout root. parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.empty_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyItemBinding bind(@NonNull View view) {
        // No child IDs are checked here, so unlike bindings with children this can't fail with a
        // missing-view error.
        return new EmptyItemBinding(view);
    }
}
