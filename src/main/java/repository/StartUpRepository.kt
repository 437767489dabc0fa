/*
 * Holds the ApiService bound under ApiStartup, not the default one, as api.
 */
package repository

import javax.inject.Inject
import lu.elletec.newmedia.rtl.di.qualifiers.ApiStartup
import lu.elletec.newmedia.rtl.repositories.ApiService

class StartUpRepository @Inject constructor(@ApiStartup val api: ApiService)
