/*
 * Shows a gallery as swipeable photo pages, with a caption, a counter line and a gallery
 * description that can be shown or hidden. onCreate reads the factory arguments. onViewCreated
 * then either asks the view model to load the gallery by id or hands it the gallery it already
 * has. Each gallery the view model's LiveData emits goes through showGallery, which builds the
 * pager adapter, registers the page callback and jumps to the start page; that callback then fills
 * the per-photo text. The binding and selectedIndex are only valid between onCreateView and
 * onDestroyView, so requireBinding must not be called outside that window.
 */
package app.gallery

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.GalleryDetailFragmentBinding
import app.binding.PhotoItemBinding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import lu.elletec.newmedia.rtl.R
import lu.elletec.newmedia.rtl.ui.gallery.Gallery
import lu.elletec.newmedia.rtl.ui.gallery.GalleryDetailFragmentBase
import lu.elletec.newmedia.rtl.ui.gallery.Photo

@AndroidEntryPoint
class GalleryDetailFragment : GalleryDetailFragmentBase() {

    companion object {

        /**
         * Each factory fills only its own keys, so onCreate reads the others back as null, and
         * ARG_SELECTED_IMAGE reads back as 0.
         */
        const val ARG_GALLERY: String = "FragmentGalleryDetail.argument_gallery"
        const val ARG_GALLERY_ID: String = "FragmentGalleryDetail.argument_gallery_id"
        const val ARG_SELECTED_IMAGE: String = "FragmentGalleryDetail.selected_image"
        const val ARG_LABEL: String = "FragmentGalleryDetail.label"

        /**
         * Creates a new fragment to display the details of the given [gallery]
         * at the given [position].
         */
        @JvmStatic
        fun newInstanceAt(gallery: Gallery, position: Int): GalleryDetailFragment {
            // The whole gallery is stored, so onCreate gets a non-null gallery and onViewCreated
            // passes it straight to the view model instead of loading it.
            return GalleryDetailFragment().apply {
                arguments = bundleOf(
                    ARG_GALLERY to gallery,
                    ARG_SELECTED_IMAGE to position
                )
            }
        }


        @JvmStatic
        fun newInstance(galleryId: String, label: String? = null): GalleryDetailFragment {
           // Only the id and optional label are stored; with no ARG_SELECTED_IMAGE, getInt later
           // returns 0 and the pager starts on the first photo.
           return GalleryDetailFragment().apply {
                arguments = bundleOf(
                    ARG_GALLERY_ID to galleryId,
                    ARG_LABEL to label
                )
            }
        }
    }

    /**
     * Adapter that keeps all gallery items in memory.
     */
    class GalleryPagerAdapter(gallery: Gallery)
        : RecyclerView.Adapter<GalleryPagerAdapter.PhotoViewHolder>() {

        /**
         * Holder that displays a single photo.
         */
        class PhotoViewHolder(val binding: PhotoItemBinding)
            : RecyclerView.ViewHolder(binding.root)

        /**
         * The photos are taken once, when the adapter is built, and never refreshed, so a changed
         * gallery needs a new adapter, which showGallery creates each time.
         */
        val photos: Array<out Photo> = gallery.items

        val galleryTitle: String? = gallery.title

        /**
         * Returns the item at the given position or `null` if out of bounds.
         */
        fun getPhoto(position: Int): Photo? {
            // The bounds check lets the page callback pass any position; for example, position 5
            // with 5 photos returns null instead of throwing.
            return if ((position < 0) || (position >= this.photos.size)) null
            else this.photos[position]
        }

        /**
         * Binds an item to its view.
         */
        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            // The photo is read without the getPhoto check, relying on RecyclerView only binding
            // positions below getItemCount.
            val url = this.photos[position].url
            // A null or blank URL skips Glide and sets the placeholder directly, which also
            // replaces any image a recycled holder still shows.
            if (!url.isNullOrBlank()) {
                Glide.with(holder.binding.root)
                        .load(url)
                        .placeholder(R.drawable.placeholder)
                        .into(holder.binding.image)
            } else {
                holder.binding.image.setImageResource(R.drawable.placeholder)
            }
        }

        /**
         * Creates a new item view.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding = PhotoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PhotoViewHolder(binding)
        }

        /**
         * Returns the number of items.
         */
        override fun getItemCount(): Int {
            return this.photos.size
        }
    }

    /**
     * The adapter.
     */
    private lateinit var adapter: GalleryPagerAdapter

    /**
     * The gallery to display, or `null` if only its id is known.
     */
    private var gallery: Gallery? = null

    /**
     * The id of the gallery.
     */
    private var galleryId: String? = null

    /**
     * The optional label.
     */
    private var label: String? = null

    /**
     * The binding.
     */
    private var binding: GalleryDetailFragmentBinding? = null

    /**
     * The index of the selected photo.
     */
    private var selectedIndex = -1

    /**
     * Listener that is called when the displayed page changes.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        /**
         * Called when a page is selected.
         */
        override fun onPageSelected(position: Int) {
            // selectedIndex starts at -1 for each view, so the first selection is always handled,
            // even for page 0. Repeat reports of the same page are skipped.
            if (selectedIndex == position) return
            selectedIndex = position

            // +-----------------------------------------------------------------------------------+
            // | Photo description.                                                                |
            // +-----------------------------------------------------------------------------------+
            val item = adapter.getPhoto(position)
            // A null item, from an out-of-range position, leaves the description and info text
            // unchanged, but selectedIndex is still updated and the selection still tracked.
            if (item != null) {
                val desc = item.description
                if (!desc.isNullOrBlank()) {
                    requireBinding().descriptionText.text = item.description
                    requireBinding().descriptionText.visibility = View.VISIBLE
                } else {
                    requireBinding().descriptionText.visibility = View.GONE
                }

                // +-------------------------------------------------------------------------------+
                // | Photo position and title.                                                     |
                // +-------------------------------------------------------------------------------+
                var info = getString(
                    R.string.format_gallery_counter,
                    selectedIndex + 1,
                    adapter.photos.size
                )

                // The info text starts as the counter. For example, position 2 of 10 photos passes
                // 3 and 10 to the format. A non-blank author is then appended after a space.
                val author = item.author
                if (!author.isNullOrBlank()) {
                    info += " ${author}"
                }
                requireBinding().infoText.text = info
            }

            // The field is copied to a local so the null check holds for the call; the var field
            // could otherwise change between check and use.
            val gallery = gallery
            if (gallery != null) {
                analyticsHelper
                    .trackGallerySelect(gallery, position)
            }
        }
    }

    /**
     * The associated view model.
     */
    private val viewModel: GalleryViewModel by viewModels()

    /**
     * The current layout binding.
     */
    private fun requireBinding(): GalleryDetailFragmentBinding = this.binding!!

    /**
     * Called to display the given [gallery].
     */
    private fun showGallery(gallery: Gallery) {
        // The gallery is stored first because the page callback and the share menu item read this
        // field.
        this.gallery = gallery

        // +-------------------------------------------------------------------------------------------+
        // | Gallery description.                                                                      |
        // +-------------------------------------------------------------------------------------------+
        val rendered = SpannableString(
            getString(
                R.string.format_gallery_description,
                gallery.title.orEmpty(),
                gallery.description.orEmpty()
            )
        )
        // The bold span covers the first title-length characters of the formatted text; for
        // example, the title "Summer" bolds characters 0 to 6, and a null title gives an empty 0
        // to 0 span. A blank result hides the info button, since there is nothing to toggle.
        if (rendered.isNotBlank()) {
            rendered.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                gallery.title?.length ?: 0,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            requireBinding().galleryDescriptionText.text = rendered
            // The scrolling movement method lets a long description scroll inside its text view.
            requireBinding().galleryDescriptionText.movementMethod = ScrollingMovementMethod()
        } else {
            requireBinding().infoFab.visibility = View.GONE
        }

        // +-----------------------------------------------------------------------------------+
        // | Initialize pager and initial position.                                            |
        // +-----------------------------------------------------------------------------------+
        this.adapter = GalleryPagerAdapter(gallery = gallery)
        requireBinding().viewPager.adapter = this.adapter
        // The callback is registered before setCurrentItem so it is in place for the start page;
        // onDestroyView unregisters it.
        requireBinding().viewPager.registerOnPageChangeCallback(pageChangeListener)

        // getInt returns 0 when the key is absent, as with newInstance, and passing false jumps to
        // the page without animating.
        val initialIndex = requireArguments().getInt(ARG_SELECTED_IMAGE)
        requireBinding().viewPager.setCurrentItem(initialIndex, false)

        // +-----------------------------------------------------------------------------------+
        // | Info button.                                                                      |
        // +-----------------------------------------------------------------------------------+
        requireBinding().infoFab.setOnClickListener {
            toggleDescription()
        }

        // +-----------------------------------------------------------------------------------+
        // | Grid button.                                                                      |
        // +-----------------------------------------------------------------------------------+
        requireBinding().gridFab.setOnClickListener {
            // The gallery passed here is the one given to this showGallery call, not the field's
            // value at click time.
            navigateToGalleryGrid(gallery)
        }
    }

    /**
     * Registers the menu provider.
     */
    private fun registerMenuProvider() {
        // Tying the provider to the view lifecycle at STARTED adds the menu while the view is
        // started and removes it when the view stops or is destroyed, so recreated views do not
        // stack providers. With no activity, no menu is added.
        activity?.addMenuProvider(object : MenuProvider {

            /**
             * Called to create the menu.
             */
            override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
                // The menu is cleared first, so only this fragment's items remain after inflating.
                menu.clear()
                inflater.inflate(R.menu.menu_gallery_detail, menu)
            }

            /**
             * Called when a menu item is selected.
             */
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.menu_gallery_share -> {
                        // Before a gallery is known, the share tap does nothing but is still
                        // reported as handled.
                        gallery?.also {
                            this@GalleryDetailFragment.shareText(it.shareUrl)
                        }
                        true
                    }
                    else ->
                        false
                }
            }
        }, this.viewLifecycleOwner, Lifecycle.State.STARTED)
    }


    /**
     * Shows or hides the description.
     */
    private fun toggleDescription() {
        // Hiding always works, but showing needs non-blank text, so the toggle cannot reveal an
        // empty view.
        if (requireBinding().galleryDescriptionText.visibility == View.VISIBLE) {
            requireBinding().galleryDescriptionText.visibility = View.GONE
        } else {
            val text = requireBinding().galleryDescriptionText.text
            if (text.isNotBlank()) {
                requireBinding().galleryDescriptionText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called when the fragment is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Whichever keys the chosen factory did not set come back as null here.
        gallery = requireArguments().getParcelable(ARG_GALLERY)
        galleryId = requireArguments().getString(ARG_GALLERY_ID)
        label = requireArguments().getString(ARG_LABEL)
    }

    /**
     * Called to create the fragments view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept until onDestroyView clears it; after that, requireBinding throws a
        // NullPointerException.
        this.binding = GalleryDetailFragmentBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    /**
     * Called when the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // These steps must run before the binding is cleared, since requireBinding would throw
        // afterwards. They detach the callback and adapter from the pager, and the reset of
        // selectedIndex makes the next view handle its first page again.
        requireBinding().viewPager.unregisterOnPageChangeCallback(pageChangeListener)
        requireBinding().viewPager.adapter = null
        selectedIndex = -1
        this.binding = null
    }

    /**
     * Called at the end of inflating the fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenName = "fotoen"
        this.registerMenuProvider()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // showGallery does not run without a binding. A recreated view receives the last emitted
        // gallery again and rebuilds the pager.
        viewModel
            .gallery
            .observe(this.viewLifecycleOwner) { gallery -> showGallery(gallery!!) }

        // With only an id, the view model loads the gallery; otherwise the gallery already held is
        // handed over, so both paths reach showGallery through the same observer.
        if (gallery == null && this.galleryId != null){
            viewModel
                .loadGallery(this.galleryId!!, this.label)
        } else {
            viewModel
                .updateGallery(gallery!!)
        }
    }

    /**
     * The empty override means the base implementation is never called.
     */
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Intentionally left empty.
    }
}
