// Stands in for the Adnuntius SDK's ad request: ad unit id, consent string, key-values and size.
package com.adnuntius.android.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {
    final String adUnitId;
    final Map<String, String> keyValues = new LinkedHashMap<>();
    String consentString;
    int width;
    int height;

    public AdRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdRequest consentString(String consentString) {
        this.consentString = consentString;
        return this;
    }

    public AdRequest addKeyValue(String key, String value) {
        keyValues.put(key, value);
        return this;
    }

    public AdRequest setHeight(int height) {
        this.height = height;
        return this;
    }

    public AdRequest setWidth(int width) {
        this.width = width;
        return this;
    }
}
