/*
 * Gives typed access to the fragment_mobile_reporter layout: its FrameLayout root and ten child
 * views, namely buttons, text fields, an image preview and a spinner. inflate always inflates
 * detached, attaches the root to parent on request and passes it to bind. bind resolves every
 * child by ID and either returns a binding whose fields all hold found views or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lu.elletec.newmedia.rtl.R;

/**
 * Binding for the fragment_mobile_reporter layout.
 */
public final class MobileReporterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final Button buttonPickPhoto;

    @NonNull
    public final Button buttonPickVideo;

    @NonNull
    public final Button buttonRecordVideo;

    @NonNull
    public final Button buttonSubmit;

    @NonNull
    public final Button buttonTakePhoto;

    @NonNull
    public final EditText editDescription;

    @NonNull
    public final EditText editEmail;

    @NonNull
    public final EditText editPhone;

    @NonNull
    public final ImageView imagePreview;

    @NonNull
    public final Spinner spinnerCategory;

    /**
     * Stores the given views as they are, with no lookup or check, so a direct caller must pass
     * the right views itself; bind is the path that verifies them.
     */
    public MobileReporterBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull Button buttonPickPhoto,
            @NonNull Button buttonPickVideo,
            @NonNull Button buttonRecordVideo,
            @NonNull Button buttonSubmit,
            @NonNull Button buttonTakePhoto,
            @NonNull EditText editDescription,
            @NonNull EditText editEmail,
            @NonNull EditText editPhone,
            @NonNull ImageView imagePreview,
            @NonNull Spinner spinnerCategory
    ) {
        this.rootLayout = rootLayout;
        this.buttonPickPhoto = buttonPickPhoto;
        this.buttonPickVideo = buttonPickVideo;
        this.buttonRecordVideo = buttonRecordVideo;
        this.buttonSubmit = buttonSubmit;
        this.buttonTakePhoto = buttonTakePhoto;
        this.editDescription = editDescription;
        this.editEmail = editEmail;
        this.editPhone = editPhone;
        this.imagePreview = imagePreview;
        this.spinnerCategory = spinnerCategory;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same FrameLayout that bind received, which is the layout's inflated root
        // when inflate was used.
        return rootLayout;
    }

    @NonNull
    public static MobileReporterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached first so bind receives the layout root. parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.fragment_mobile_reporter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MobileReporterBinding bind(@NonNull View view) {
        // viewId is reassigned just before each lookup, so when a lookup fails and control drops
        // to the throw below, it still holds the ID of the first view not found. Example: if
        // button_pick_photo and button_pick_video are found but button_record_video is not, viewId
        // is R.id.button_record_video and the message names that resource.
        int viewId = R.id.button_pick_photo;
        // Each nested branch runs only when every earlier view was found, so the order of these
        // lookups decides which missing view is reported when several are absent.
        final Button buttonPickPhoto = ViewBindings.findChildViewById(view, viewId);
        if (buttonPickPhoto != null) {
            viewId = R.id.button_pick_video;
            final Button buttonPickVideo = ViewBindings.findChildViewById(view, viewId);
            if (buttonPickVideo != null) {
                viewId = R.id.button_record_video;
                final Button buttonRecordVideo = ViewBindings.findChildViewById(view, viewId);
                if (buttonRecordVideo != null) {
                    viewId = R.id.button_submit;
                    final Button buttonSubmit = ViewBindings.findChildViewById(view, viewId);
                    if (buttonSubmit != null) {
                        viewId = R.id.button_take_photo;
                        final Button buttonTakePhoto = ViewBindings.findChildViewById(view, viewId);
                        if (buttonTakePhoto != null) {
                            viewId = R.id.edit_description;
                            final EditText editDescription = ViewBindings.findChildViewById(view, viewId);
                            if (editDescription != null) {
                                viewId = R.id.edit_email;
                                final EditText editEmail = ViewBindings.findChildViewById(view, viewId);
                                if (editEmail != null) {
                                    viewId = R.id.edit_phone;
                                    final EditText editPhone = ViewBindings.findChildViewById(view, viewId);
                                    if (editPhone != null) {
                                        viewId = R.id.image_preview;
                                        final ImageView imagePreview = ViewBindings.findChildViewById(view, viewId);
                                        if (imagePreview != null) {
                                            viewId = R.id.spinner_category;
                                            final Spinner spinnerCategory = ViewBindings.findChildViewById(view, viewId);
                                            if (spinnerCategory != null) {
                                                // Reached only when all ten children were found.
                                                // view is cast to FrameLayout here, so a root of
                                                // another type throws ClassCastException rather than
                                                // the NullPointerException below.
                                                return new MobileReporterBinding(
                                                        (FrameLayout) view,
                                                        buttonPickPhoto,
                                                        buttonPickVideo,
                                                        buttonRecordVideo,
                                                        buttonSubmit,
                                                        buttonTakePhoto,
                                                        editDescription,
                                                        editEmail,
                                                        editPhone,
                                                        imagePreview,
                                                        spinnerCategory
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing ID into its full resource name for the message; the
        // exception type is NullPointerException even though nothing null was dereferenced.
        final String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
