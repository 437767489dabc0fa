/*
 * Base class for menu row holders. It registers itself as the row's click listener, and subclasses
 * store the item and Navigator through bindItem, so a click can report its position and open the
 * item's url.
 */
package lu.elletec.newmedia.rtl.ui.menu.adapter

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lu.elletec.newmedia.rtl.ui.main.Navigator

abstract class MenuViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private lateinit var menuItem: MenuItem
    private lateinit var navigator: Navigator
    private var onClickListener: OnListingClickListener? = null

    init {
        itemView.setOnClickListener(this)
    }

    fun bindItem(navigator: Navigator, menuItem: MenuItem) {
        this.navigator = navigator
        this.menuItem = menuItem
    }

    abstract fun bindViewHolder(navigator: Navigator, menuItem: MenuItem, position: Int)

    /**
     * bindItem must have run first, or reading the lateinit menuItem throws. The position may be
     * RecyclerView.NO_POSITION while the row is being removed.
     */
    override fun onClick(v: View?) {
        this.onClickListener?.onListingClick(v, bindingAdapterPosition)

        if (menuItem.url.isNotBlank()) {
            val url = menuItem.url
            val uri = Uri.parse(url)
            navigator.navigateTo(uri, false)
        }
    }

    fun setOnListingClickListener(onClickListener: OnListingClickListener?) {
        this.onClickListener = onClickListener
    }

    interface OnListingClickListener {
        fun onListingClick(v: View?, position: Int)
    }

}
