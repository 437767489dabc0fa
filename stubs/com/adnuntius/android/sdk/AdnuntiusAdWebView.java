// Stands in for the Adnuntius SDK's ad view: shows the requested ad unit as a plain placeholder
// (one ad, with its key-values and consent string); tapping it closes the ad.
package com.adnuntius.android.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdnuntiusAdWebView extends TextView {
    public AdnuntiusAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request, CompletionHandler handler) {
        if (request.adUnitId == null || request.adUnitId.isEmpty()) {
            handler.onFailure("No ad unit id");
            return;
        }
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
        setText("Ad " + request.adUnitId + " (" + request.width + "x" + request.height + ")\n" + request.keyValues + "\nconsent: " + request.consentString);
        setOnClickListener(v -> handler.onClose());
        // Always reports one ad, whereas the real SDK reports how many ads the server delivered,
        // which can be zero.
        handler.onComplete(1);
    }
}
