/*
 * Shows a gallery's photos as a three-column grid of thumbnails and adds a share entry to the menu
 * for the gallery's link. newInstance puts the Gallery into the arguments bundle, onCreate reads
 * it back, and onViewCreated builds the menu and the grid from it. Tapping a thumbnail passes the
 * gallery and the tapped index to navigateToGalleryDetail. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package lu.elletec.newmedia.rtl.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.GalleryGridFragmentBinding
import app.binding.ItemGalleryBinding

import com.bumptech.glide.Glide

import lu.elletec.newmedia.rtl.R
import lu.elletec.newmedia.rtl.ui.base.BaseFragment

class FragmentGalleryGrid : BaseFragment() {

    private var _binding: GalleryGridFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private lateinit var gallery: Gallery
    private lateinit var adapter: GalleryGridAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws a NullPointerException when the fragment was not built through newInstance,
        // because the argument is then missing.
        gallery = requireArguments().getParcelable(ARGUMENT_GALLERY)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = GalleryGridFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is cleared before the binding is dropped, so the RecyclerView lets go of its
        // adapter and view holders first.
        binding.imagesGrid.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenName = "fotoen"
        setUpMenu(gallery)
        setUpGrid(gallery)
    }

    /**
     * The provider is tied to viewLifecycleOwner at STARTED, so the menu is shown only while the
     * view is started. Nothing is added if the host is not a ComponentActivity.
     */
    private fun setUpMenu(gallery: Gallery) {
        (activity as? ComponentActivity)?.addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clearing first drops items that other providers put in this menu, so only the
                // gallery grid entries remain.
                menu.clear()
                menuInflater.inflate(R.menu.menu_gallery_grid, menu)
            }

            override fun onMenuItemSelected(item: MenuItem): Boolean {
                return when (item.itemId) {
                    R.id.menu_gallery_share -> {
                        // Shares the gallery-level shareUrl, not a single photo's link, and that
                        // value may be null.
                        shareText(gallery.shareUrl)
                        true
                    }
                    else -> false
                }
            }

        }, viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    private fun setUpGrid(gallery: Gallery) {
        adapter = GalleryGridAdapter(gallery, object : GalleryGridAdapter.OnImageClickListener {
            override fun onClick(gallery: Gallery, index: Int) {
                navigateToGalleryDetail(gallery, index)
            }
        })
        binding.imagesGrid.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        binding.imagesGrid.adapter = adapter
    }

    /**
     * Binds each grid cell to the Photo at the same index in the gallery's items array.
     */
    class GalleryGridAdapter(
        val gallery: Gallery,
        val onImageClickListener: OnImageClickListener
    ) : RecyclerView.Adapter<GalleryGridAdapter.PhotoViewHolder>() {

        fun interface OnImageClickListener {
            fun onClick(gallery: Gallery, index: Int)
        }

        class PhotoViewHolder(val binding: ItemGalleryBinding) : RecyclerView.ViewHolder(binding.root)


        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            /**
             * Shows the placeholder while loading, caches on disk with DiskCacheStrategy.ALL and
             * gives up after 5000 ms.
             */
            Glide.with(holder.itemView)
                .load(gallery.getItem(position).thumbnailUrl)
                .placeholder(R.drawable.placeholder)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .timeout(5000)
                .into(holder.binding.itemImage)
            /**
             * The listener is set again on every bind, so a recycled holder reports the position
             * from its latest bind. The position is captured when the cell is bound, not read when
             * it is clicked.
             */
            holder.itemView.setOnClickListener {
                onImageClickListener.onClick(gallery, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            val photoViewHolder = PhotoViewHolder(
                ItemGalleryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            return photoViewHolder
        }

        override fun getItemCount() = gallery.getItemCount()
    }

    companion object {
        /**
         * Bundle key that newInstance writes and onCreate reads.
         */
        const val ARGUMENT_GALLERY = "FragmentGalleryGrid.argument_gallery"

        @JvmStatic
        fun newInstance(gallery: Gallery): FragmentGalleryGrid {
           return FragmentGalleryGrid().apply {
               arguments = bundleOf(ARGUMENT_GALLERY to gallery)
           }
        }
    }
}
