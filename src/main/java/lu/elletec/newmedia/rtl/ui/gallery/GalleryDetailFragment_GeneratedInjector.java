/*
 * Gives the fragment component a method that injects GalleryDetailFragment from app.gallery.
 * Installing it in FragmentComponent is what lets that component be cast to this type and then
 * asked to fill the fragment once.
 */
package lu.elletec.newmedia.rtl.ui.gallery;

import app.gallery.GalleryDetailFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the fragment component. GalleryDetailFragmentBase casts its component to
 * this type to inject GalleryDetailFragment.
 */
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
    topLevelClass = GalleryDetailFragment.class
)
public interface GalleryDetailFragment_GeneratedInjector {
  void injectGalleryDetailFragment(GalleryDetailFragment fragment);
}
