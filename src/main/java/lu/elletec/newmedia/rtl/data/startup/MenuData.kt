/*
 * Parcelable wrapper for startup menu items; the array defaults to empty.
 */
package lu.elletec.newmedia.rtl.data.startup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuItem

@Parcelize
class MenuData(val menuItems: Array<MenuItem> = emptyArray()): Parcelable
