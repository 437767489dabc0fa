/*
 * Holder for top-level menu rows. Besides binding the title, it offers two style switches, and the
 * code using it picks one for each item.
 */
package lu.elletec.newmedia.rtl.ui.menu.adapter

import android.view.View
import androidx.core.content.ContextCompat
import binding.ParentItemBinding
import lu.elletec.newmedia.rtl.R
import lu.elletec.newmedia.rtl.ui.main.Navigator

class MenuParentViewHolder(private val binding: ParentItemBinding) : MenuViewHolder(binding.root) {

    override fun bindViewHolder(navigator: Navigator, menuItem: MenuItem, position: Int) {
        bindItem(navigator, menuItem)
        binding.title.text = menuItem.title
    }

    /**
     * Holders are reused, so one of these two must be applied on every bind. Otherwise the
     * previous item's indicator and background remain.
     */
    fun makeExpandable() {
        binding.indicator.visibility = View.VISIBLE
        binding.container.setBackgroundColor(
            ContextCompat.getColor(itemView.context, R.color.ColorMenuParent)
        )
    }

    fun makeNotExpandable() {
        binding.indicator.visibility = View.GONE
        binding.container.setBackgroundColor(
            ContextCompat.getColor(itemView.context, R.color.ColorMenuRoot)
        )
    }
}
