/*
 * Binds the parent_item layout: a FrameLayout root holding a LinearLayout container, an indicator
 * ImageView and a title TextView. inflate inflates detached, attaches on request and calls bind.
 * bind looks the three children up by ID in a fixed order and stops at the first one that is
 * absent. The binding keeps direct references, so callers reach the views without further lookups.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.rtl.R;

/**
 * Binding for the parent_item layout.
 */
public final class ParentItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView indicator;

    @NonNull
    public final TextView title;

    public ParentItemBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull LinearLayout container,
            @NonNull ImageView indicator,
            @NonNull TextView title
    ) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.indicator = indicator;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ParentItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached first so bind receives the layout root. parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.parent_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * viewId is reassigned before each lookup so that, on failure, it names the view that was
     * missing. The lookups nest, so a missing container means the indicator and title are never
     * searched. The root is cast to FrameLayout unchecked, so any other root type throws
     * ClassCastException once all three children are found.
     */
    @NonNull
    public static ParentItemBinding bind(@NonNull View view) {
        int viewId = R.id.menu_item_container;
        final LinearLayout container = ViewBindings.findChildViewById(view, viewId);
        if (container != null) {
            viewId = R.id.menu_item_indicator;
            final ImageView indicator = ViewBindings.findChildViewById(view, viewId);
            if (indicator != null) {
                viewId = R.id.menu_item_title;
                final TextView title = ViewBindings.findChildViewById(view, viewId);
                if (title != null) {
                    return new ParentItemBinding(
                            (FrameLayout) view,
                            container,
                            indicator,
                            title
                    );
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the container and indicator
        // are found but the title is not, viewId still holds menu_item_title and the message names
        // that resource.
        final String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
