/*
 * Shows a menu as a vertical list with a row of header actions. newInstance packs MenuData into
 * the fragment arguments, and onCreate hands it to the view model. After that, each emission of
 * the view model's menuItems rebuilds the recycler through setupRecycler. The view binding exists
 * only between onCreateView and onDestroyView. Four header views start navigation when tapped.
 */
package app.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MenuFragmentBinding
import lu.elletec.newmedia.rtl.R
import lu.elletec.newmedia.rtl.data.startup.MenuData
import lu.elletec.newmedia.rtl.ui.base.BaseFragment
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuItem

class MenuFragment : BaseFragment() {

  /**
   * viewModels() scopes the view model to this fragment, so it outlives view recreation.
   */
  private val viewModel : MenuViewModel by viewModels()
  private lateinit var adapter: MenuAdapter

  /**
   * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
   * window.
   */
  private var binding : MenuFragmentBinding? = null
  private val requireBinding get() = binding!!

  companion object {
    private const val MENU_ARG = "${TAG}.menu"

    @JvmStatic
    fun newInstance(menuData: MenuData): MenuFragment =
      MenuFragment().apply {
        arguments = bundleOf(MENU_ARG to menuData)
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing menu argument falls back to an empty MenuData, but requireArguments still throws
    // if no arguments bundle was set.
    val menuData = requireArguments().getParcelable<MenuData>(MENU_ARG) ?: MenuData()
    viewModel.setMenuData(menuData)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val fragmentBinding =
      MenuFragmentBinding.inflate(inflater, container, false)
    binding = fragmentBinding
    return fragmentBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaches the adapter while the binding is still reachable, so the recycler lets go of it
    // before the view is dropped.
    requireBinding.menuRecycler.adapter = null
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observing with viewLifecycleOwner stops emissions at onDestroyView, so setupRecycler only
    // runs while the binding is set.
    viewModel.menuItems.observe(viewLifecycleOwner) { list -> setupRecycler(list) }
    requireBinding.settingsIcon.setOnClickListener { navigateToSettings() }
    requireBinding.feedbackIcon.setOnClickListener { navigateToFeedback() }
    requireBinding.mobileReporterIcon.setOnClickListener { navigateToMobileReporter() }
    requireBinding.loginImage.setOnClickListener { navigateToLogin() }
  }

  private fun setupRecycler(list: List<MenuItem>) {
    // Every emission builds a new adapter and layout manager, replacing the previous ones.
    adapter = MenuAdapter(list,this)
    binding!!.menuRecycler.layoutManager = LinearLayoutManager(context)
    val divider =
      DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    // The !! throws if the divider drawable cannot be loaded.
    val drawable = ContextCompat.getDrawable(
      requireContext(),
      R.drawable.divider
    )!!
    divider.setDrawable(drawable)
    // One divider per recycler, however often the list is emitted.
    if (binding!!.menuRecycler.itemDecorationCount == 0) binding!!.menuRecycler.addItemDecoration(divider)
    binding!!.menuRecycler.adapter = adapter
  }
}
