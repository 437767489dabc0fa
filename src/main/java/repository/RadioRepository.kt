/*
 * Exposes the ApiDefault ApiService to radio code through its public api property.
 */
package repository

import javax.inject.Inject
import lu.elletec.newmedia.rtl.di.qualifiers.ApiDefault
import lu.elletec.newmedia.rtl.repositories.ApiService

class RadioRepository @Inject constructor(@ApiDefault val api: ApiService)
