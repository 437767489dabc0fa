/*
 * Holds the log tag string shared by the login screen code.
 */
package lu.elletec.newmedia.rtl.ui.login

internal object LoginConstants {
    const val TAG = "FragmentLogin"
}
