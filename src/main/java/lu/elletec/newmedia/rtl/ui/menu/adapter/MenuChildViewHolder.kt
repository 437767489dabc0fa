/*
 * Holder for child menu rows. It calls bindItem before setting the title, so a click on the row
 * can navigate to the item's url.
 */
package lu.elletec.newmedia.rtl.ui.menu.adapter

import binding.ChildItemBinding
import lu.elletec.newmedia.rtl.ui.main.Navigator

class MenuChildViewHolder(private val binding: ChildItemBinding) : MenuViewHolder(binding.root) {

    override fun bindViewHolder(navigator: Navigator, menuItem: MenuItem, position: Int) {
        bindItem(navigator, menuItem)
        binding.title.text = menuItem.title
    }
}
