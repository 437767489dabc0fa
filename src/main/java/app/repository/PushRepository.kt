/*
 * Injected holder of the ApiDefault ApiService. SettingsViewModel calls its api directly to load
 * push categories.
 */
package app.repository

import javax.inject.Inject
import lu.elletec.newmedia.rtl.di.qualifiers.ApiDefault
import lu.elletec.newmedia.rtl.repositories.ApiService

class PushRepository @Inject constructor(@ApiDefault val api: ApiService)
