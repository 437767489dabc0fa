/*
 * Gives typed access to the fragment_gallery_detail layout, whose root is a RelativeLayout. The
 * layout has a ViewPager2, grid and info floating buttons, their container, an info container and
 * three text views. The inflate overloads create the tree and pass its root to bind. bind resolves
 * all eight children by id in a fixed order and builds the instance only after every lookup
 * succeeds. A missing view stops the chain at that point and surfaces as one NullPointerException
 * naming it. The fields are final and set once, so the binding always reflects the tree it was
 * built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lu.elletec.newmedia.rtl.R;

/**
 * Binding for the fragment_gallery_detail layout.
 */
public final class GalleryDetailFragmentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FloatingActionButton gridFab;

    @NonNull
    public final FloatingActionButton infoFab;

    /**
     * The FAB container is resolved by id like any other child. The two buttons are found anywhere
     * under the root, not only inside this container.
     */
    @NonNull
    public final RelativeLayout fabContainer;

    /**
     * A separate RelativeLayout from fabContainer; the binding does not tie infoText or the
     * description views to it.
     */
    @NonNull
    public final RelativeLayout infoContainer;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView galleryDescriptionText;

    @NonNull
    public final TextView infoText;

    /**
     * ViewPager2 is located but not configured; adapter and page callbacks are set by whoever owns
     * the binding.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The parameter order matches the field order, and bind passes arguments in the same order.
     * Swapping two same-typed parameters, such as gridFab and infoFab, would compile but mix up
     * the views.
     */
    public GalleryDetailFragmentBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull FloatingActionButton gridFab,
            @NonNull FloatingActionButton infoFab,
            @NonNull RelativeLayout fabContainer,
            @NonNull RelativeLayout infoContainer,
            @NonNull TextView descriptionText,
            @NonNull TextView galleryDescriptionText,
            @NonNull TextView infoText,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootLayout = rootLayout;
        this.gridFab = gridFab;
        this.infoFab = infoFab;
        this.fabContainer = fabContainer;
        this.infoContainer = infoContainer;
        this.descriptionText = descriptionText;
        this.galleryDescriptionText = galleryDescriptionText;
        this.infoText = infoText;
        this.viewPager = viewPager;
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
    public static GalleryDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryDetailFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The third argument stays false; any attaching is done below so the root is not added
        // twice. attachToParent true requires a non-null parent.
        final View root = inflater.inflate(R.layout.fragment_gallery_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryDetailFragmentBinding bind(@NonNull View view) {
        // viewId tracks the current lookup so the error path can name it. Only the first missing
        // view is reported: if both fab_info and textview_info were absent, the chain stops at
        // fab_info. The later view is never looked up, and the message names only the first.
        int viewId = R.id.fab_grid;
        
        final FloatingActionButton gridFab = ViewBindings.findChildViewById(view, viewId);
        if (gridFab != null) {
            viewId = R.id.fab_info;
            final FloatingActionButton infoFab = ViewBindings.findChildViewById(view, viewId);
            if (infoFab != null) {
                viewId = R.id.layout_fab_container;
                final RelativeLayout fabContainer = ViewBindings.findChildViewById(view, viewId);
                if (fabContainer != null) {
                    viewId = R.id.layout_info_container;
                    final RelativeLayout infoContainer = ViewBindings.findChildViewById(view, viewId);
                    if (infoContainer != null) {
                        viewId = R.id.textview_description;
                        final TextView descriptionText = ViewBindings.findChildViewById(view, viewId);
                        if (descriptionText != null) {
                            viewId = R.id.textview_gallery_description;
                            final TextView galleryDescriptionText = ViewBindings.findChildViewById(view, viewId);
                            if (galleryDescriptionText != null) {
                                viewId = R.id.textview_info;
                                final TextView infoText = ViewBindings.findChildViewById(view, viewId);
                                if (infoText != null) {
                                    viewId = R.id.viewpager;
                                    final ViewPager2 viewPager = ViewBindings.findChildViewById(view, viewId);
                                    if (viewPager != null) {
                                        // All eight lookups succeeded. The root itself must be a
                                        // RelativeLayout or this cast throws ClassCastException.
                                        return new GalleryDetailFragmentBinding(
                                                (RelativeLayout) view,
                                                gridFab,
                                                infoFab,
                                                fabContainer,
                                                infoContainer,
                                                descriptionText,
                                                galleryDescriptionText,
                                                infoText,
                                                viewPager
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into a readable "package:type/entry" string for the
        // message. If the id were unknown to the resources, this call would itself throw
        // Resources.NotFoundException.
        final String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
