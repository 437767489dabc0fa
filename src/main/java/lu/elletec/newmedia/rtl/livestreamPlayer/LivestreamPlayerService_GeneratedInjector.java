/*
 * Declares the one call that fills LivestreamPlayerService's injected fields. Because the service
 * component implements it, the cast in onCreate succeeds.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Entry point LivestreamPlayerServiceBase casts its service component to. */
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface LivestreamPlayerService_GeneratedInjector {
  void injectLivestreamPlayerService(LivestreamPlayerService livestreamPlayerService);
}
