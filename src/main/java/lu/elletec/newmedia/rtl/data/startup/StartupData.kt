/*
 * Parcelable pairing of the startup config with the startup menu.
 */
package lu.elletec.newmedia.rtl.data.startup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class StartupData(
    val configData: Config,
    val menuData: MenuData
): Parcelable
