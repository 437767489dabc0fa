// Stands in for the Adnuntius SDK's ad load callbacks.
package com.adnuntius.android.sdk;

public interface CompletionHandler {
    void onComplete(int adCount);

    void onFailure(String error);

    void onClose();
}
