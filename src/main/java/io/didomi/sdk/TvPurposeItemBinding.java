/*
 * View binding for a TV purpose row holding a switch, a subtitle and a title. inflate builds the
 * view from the didomi_holder_tv_purpose_item layout, optionally attaches it, then hands it to
 * bind, which looks up each child by ID and builds the binding, or throws NullPointerException
 * naming the first ID not found.
 */
package io.didomi.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.didomi.sdk.view.ctv.DidomiTVSwitch;

public final class TvPurposeItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final DidomiTVSwitch purposeSwitch;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    private TvPurposeItemBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout rootLayout,
                                 @NonNull DidomiTVSwitch purposeSwitch,
                                 @NonNull TextView subtitleText,
                                 @NonNull TextView titleText) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.purposeSwitch = purposeSwitch;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvPurposeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false and added by hand afterward; parent must be non-null when
        // attachToParent is true, but may be null otherwise.
        View root = inflater.inflate(R.layout.didomi_holder_tv_purpose_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TvPurposeItemBinding bind(@NonNull View rootView) {
        // The root must itself be a ConstraintLayout, otherwise this cast throws
        // ClassCastException before any child lookup.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        // id is reassigned before each lookup, so on failure it still holds the ID that was
        // missing; for example, switch found but subtitle absent leaves the subtitle ID here.
        int id = R.id.switch_ctv_purpose_item;
        DidomiTVSwitch purposeSwitch = ViewBindings.findChildViewById(rootView, id);
        if (purposeSwitch != null) {
            id = R.id.text_ctv_purpose_item_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = R.id.text_ctv_purpose_item_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new TvPurposeItemBinding((ConstraintLayout) rootView, rootLayout, purposeSwitch, subtitleText, titleText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
