// Stands in for the Didomi SDK's R class: points at the app's resources of the same names.
package io.didomi.sdk;

public final class R {
    public static final class layout {
        public static final int didomi_holder_tv_purpose_item = lu.elletec.newmedia.rtl.R.layout.didomi_holder_tv_purpose_item;
    }

    public static final class id {
        public static final int switch_ctv_purpose_item = lu.elletec.newmedia.rtl.R.id.switch_ctv_purpose_item;
        public static final int text_ctv_purpose_item_subtitle = lu.elletec.newmedia.rtl.R.id.text_ctv_purpose_item_subtitle;
        public static final int text_ctv_purpose_item_title = lu.elletec.newmedia.rtl.R.id.text_ctv_purpose_item_title;
    }
}
