/*
 * Turns the startup menu data into a parent-first ordered list and publishes it to observers
 * through menuItems.
 */
package app.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import lu.elletec.newmedia.rtl.data.startup.MenuData
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuItem

class MenuViewModel : ViewModel() {

    private val _menuItems: MutableLiveData<List<MenuItem>> = MutableLiveData()
    val menuItems: LiveData<List<MenuItem>>
        get() = _menuItems

    /**
     * Orders the flat menu as a tree: each item is followed by its children (parentId equal to its
     * id, deeper level). Items whose parent is not in the menu are roots.
     */
    fun setMenuData(menuData: MenuData) {
        val items = menuData.menuItems.toList()
        val ordered = ArrayList<MenuItem>()
        fun addWithChildren(item: MenuItem) {
            ordered.add(item)
            items.filter { item.isParentOf(it) }.forEach { addWithChildren(it) }
        }
        // Each root is emitted followed depth-first by its subtree. Example: [C(parentId 1, level
        // 1), A(id 1, level 0)] becomes [A, C]. Levels strictly grow down the tree, so the
        // recursion ends.
        items.filter { item -> items.none { it.isParentOf(item) } }.forEach { addWithChildren(it) }
        // LiveData.setValue must run on the main thread. An empty menu publishes an empty list.
        _menuItems.value = ordered
    }
}

/** A folder holds the items whose parentId is its id, one level or more below it. */
internal fun MenuItem.isParentOf(child: MenuItem) = id.toLong() == child.parentId && level < child.level
