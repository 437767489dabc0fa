// Stands in for the Gemius SDK's audience event: sendEvent sends it as one HTTP GET to the hit
// collector host, with id (script identifier), type (event type), the extra parameters and, when
// Config.useCmp is on and a CMP stored one, gdpr_consent as query parameters.
package com.gemius.sdk.audience;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import androidx.preference.PreferenceManager;
import com.gemius.sdk.Config;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class AudienceEvent extends BaseEvent {
    private final Context context;
    private final Map<String, String> extraParameters = new LinkedHashMap<>();
    private String scriptIdentifier;
    private EventType eventType;

    public AudienceEvent(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getScriptIdentifier() {
        return scriptIdentifier;
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void addExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }

    /** Sends on a background thread; an event without script identifier or host is dropped. */
    public void sendEvent() {
        String host = AudienceConfig.getSingleton().getHitCollectorHost();
        if (host == null || scriptIdentifier == null) {
            Log.w("Gemius", "Event dropped: no hit collector host or script identifier");
            return;
        }
        Uri.Builder builder = Uri.parse(host).buildUpon()
                .appendQueryParameter("id", scriptIdentifier)
                .appendQueryParameter("type", String.valueOf(eventType));
        for (Map.Entry<String, String> extra : extraParameters.entrySet()) {
            builder.appendQueryParameter(extra.getKey(), extra.getValue());
        }
        String consent = PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_TCString", null);
        if (Config.isUsingCmp() && consent != null) {
            builder.appendQueryParameter("gdpr_consent", consent);
        }
        String url = builder.build().toString();
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                Log.d("Gemius", "Hit " + url + " -> " + connection.getResponseCode());
                connection.disconnect();
            } catch (IOException e) {
                Log.w("Gemius", "Hit failed: " + url, e);
            }
        }).start();
    }
}
