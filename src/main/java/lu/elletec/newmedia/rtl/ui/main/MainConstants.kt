/*
 * Holds one shared constant string, activityTag, for other code to reference.
 */
package lu.elletec.newmedia.rtl.ui.main

object MainConstants {
    const val activityTag = "ActivityMain"
}
