// Stand-in for the THEOplayer Android SDK (not served): Request.
package com.theoplayer.android.api.contentprotection;

import java.util.HashMap;
import java.util.Map;

/** A DRM request, sent as an HTTP POST. */
public final class Request {
    private String url;
    private final Map<String, String> headers = new HashMap<>();
    private byte[] body;

    public Request(String url, byte[] body) {
        this.url = url;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
