/*
 * Exposes a gallery and an error flag as read-only LiveData, each backed by a private mutable
 * holder. loadGallery fetches through the repository's api in viewModelScope and publishes the
 * result. Any exception sets the error flag instead. updateGallery replaces the published gallery
 * directly.
 */
package app.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.GalleryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch
import lu.elletec.newmedia.rtl.ui.gallery.Gallery

@HiltViewModel
class GalleryViewModel
@Inject constructor(
    private val galleryRepository: GalleryRepository,
) : ViewModel() {

    private val mutableGallery = MutableLiveData<Gallery?>()
    var gallery: LiveData<Gallery?> = mutableGallery

    private val mutableError = MutableLiveData(false)
    val error: LiveData<Boolean> = mutableError

    fun loadGallery(galleryId: String, label: String?) {

        viewModelScope.launch {

            try {
                // A null label selects the repository overload without a label argument.
                mutableGallery.value = if (label != null){
                    galleryRepository.api.getGalleryById(galleryId, label)
                }else{
                    galleryRepository.api.getGalleryById(galleryId)
                }
            } catch (e: Exception) {
                // Nothing in this class sets the flag back to false, so it stays true after a
                // later successful load.
                mutableError.value = true
            }

        }
    }


    fun updateGallery(gallery: Gallery) {
        mutableGallery.value = gallery
    }
}
