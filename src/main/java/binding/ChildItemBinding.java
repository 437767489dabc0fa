/*
 * Typed view access for a layout whose root is a LinearLayout holding a TextView with id
 * menu_item_title. inflate builds the view tree and passes it to bind. bind finds the title by id
 * and throws at once if it is missing, and getRoot returns the root layout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.rtl.R;

/**
 * Binding for the child_item layout.
 */
public final class ChildItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView title;

    public ChildItemBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView title
    ) {
        this.rootLayout = rootLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ChildItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached first so bind receives the layout root. parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.child_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChildItemBinding bind(@NonNull View view) {
        // Searched among the view's children; a null result means the layout has no view with this
        // id.
        int viewId = R.id.menu_item_title;
        final TextView title = ViewBindings.findChildViewById(view, viewId);
        if (title != null) {
            return new ChildItemBinding(
                    (LinearLayout) view,
                    title
            );
        }
        // Turns the numeric id into its resource name so the error says which view is missing.
        final String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
