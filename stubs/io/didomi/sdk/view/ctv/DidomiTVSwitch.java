// Stands in for the Didomi SDK's TV switch view: a plain framework switch.
package io.didomi.sdk.view.ctv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class DidomiTVSwitch extends Switch {
    public DidomiTVSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
