/*
 * Drives the menu list from a fixed list of MenuItem rows whose open or closed state lives on the
 * items themselves. shown holds the visible subset in list order, and every adapter position
 * indexes shown, not items. A folder click flips isExpanded, rebuilds shown and redraws
 * everything.
 */
package app.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.ChildItemBinding
import binding.EmptyItemBinding
import binding.ParentItemBinding
import lu.elletec.newmedia.rtl.ui.main.Navigator
import lu.elletec.newmedia.rtl.ui.menu.adapter.EmptyItemViewHolder
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuChildViewHolder
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuItem
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuParentViewHolder
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuViewHolder

/**
 * Shows root items and the items of open folders; a click on a folder opens or closes it.
 */
class MenuAdapter(private val items: List<MenuItem>, private val navigator: Navigator) :
    RecyclerView.Adapter<MenuViewHolder>(), MenuViewHolder.OnListingClickListener {

    private var shown = items.filter { isShown(it) }

    private fun parentOf(item: MenuItem) = items.firstOrNull { it.isParentOf(item) }

    private fun isShown(item: MenuItem): Boolean {
        val parent = parentOf(item) ?: return true
        // Climbs the ancestor chain. isParentOf requires a lower level, so each step goes up and
        // the walk stops at a root. Example: C inside collapsed B inside open A returns false at
        // B.
        return parent.isExpanded && isShown(parent)
    }

    override fun getItemCount() = shown.size

    override fun getItemViewType(position: Int): Int {
        val item = shown[position]
        return when {
            item.cellType == MenuTypes.MENU_FOLDER -> TYPE_PARENT
            item.cellType != MenuTypes.MENU_ITEM -> TYPE_EMPTY
            // A plain item without a parent still gets the parent layout, but onBindViewHolder
            // gives it no expand control.
            parentOf(item) == null -> TYPE_PARENT
            else -> TYPE_CHILD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PARENT -> MenuParentViewHolder(ParentItemBinding.inflate(inflater, parent, false))
            TYPE_CHILD -> MenuChildViewHolder(ChildItemBinding.inflate(inflater, parent, false))
            else -> EmptyItemViewHolder(EmptyItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        val item = shown[position]
        holder.bindViewHolder(navigator, item, position)
        val folder = item.cellType == MenuTypes.MENU_FOLDER
        // Cleared for non-folders so a recycled holder that last showed a folder stops reacting to
        // clicks.
        holder.setOnListingClickListener(if (folder) this else null)
        if (holder is MenuParentViewHolder) {
            if (folder) holder.makeExpandable() else holder.makeNotExpandable()
        }
    }

    override fun onListingClick(v: View?, position: Int) {
        // NO_POSITION is -1, so without this check shown[position] would throw.
        if (position == RecyclerView.NO_POSITION) return
        val item = shown[position]
        item.isExpanded = !item.isExpanded
        // Nested folders keep their own isExpanded, so reopening a parent brings back the
        // subfolders that were open inside it.
        shown = items.filter { isShown(it) }
        notifyDataSetChanged()
    }

    companion object {
        private const val TYPE_PARENT = 0
        private const val TYPE_CHILD = 1
        private const val TYPE_EMPTY = 2
    }
}
