/*
 * Holder for blank menu rows. It never calls bindItem, so it overrides onClick to keep the base
 * handler from reading unset fields.
 */
package lu.elletec.newmedia.rtl.ui.menu.adapter

import android.view.View
import binding.EmptyItemBinding
import lu.elletec.newmedia.rtl.ui.main.Navigator

class EmptyItemViewHolder(binding: EmptyItemBinding) : MenuViewHolder(binding.root) {
    override fun onClick(v: View?) {
        // Nop
    }

    override fun bindViewHolder(navigator: Navigator, menuItem: MenuItem, position: Int) {

    }
}
