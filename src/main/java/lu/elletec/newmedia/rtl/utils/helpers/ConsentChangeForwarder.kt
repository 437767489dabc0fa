/*
 * Adapts a ConsentHelper.OnConsentChangedListener to a Didomi EventListener, so each
 * consent-changed event reaches that listener after the base handler runs.
 */
package lu.elletec.newmedia.rtl.utils.helpers

import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener

class ConsentChangeForwarder(private val listener: ConsentHelper.OnConsentChangedListener) : EventListener() {
    override fun consentChanged(consentChangedEvent: ConsentChangedEvent) {
        super.consentChanged(consentChangedEvent)

        listener.onConsentChanged()
    }
}
