/*
 * Injected holder that exposes the DrmApi-qualified DrmApiService as tokenService.
 */
package app.repository

import javax.inject.Inject
import lu.elletec.newmedia.rtl.di.qualifiers.DrmApi
import lu.elletec.newmedia.rtl.repositories.DrmApiService

class DrmRepository @Inject constructor(@DrmApi val tokenService: DrmApiService)
