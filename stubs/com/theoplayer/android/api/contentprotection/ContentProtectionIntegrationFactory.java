// Stand-in for the THEOplayer Android SDK (not served): ContentProtectionIntegrationFactory.
package com.theoplayer.android.api.contentprotection;

import com.theoplayer.android.api.source.drm.DRMConfiguration;

public interface ContentProtectionIntegrationFactory {
    ContentProtectionIntegration build(DRMConfiguration configuration);
}
