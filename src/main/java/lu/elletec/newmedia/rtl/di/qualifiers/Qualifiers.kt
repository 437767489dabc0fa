package lu.elletec.newmedia.rtl.di.qualifiers

import javax.inject.Qualifier

/** The main API (news, radio, galleries, feedback, reporter, push). */
@Qualifier annotation class ApiDefault

/** The startup API (config and menu, read with the startup Gson). */
@Qualifier annotation class ApiStartup

/** The DRM token API. */
@Qualifier annotation class DrmApi
