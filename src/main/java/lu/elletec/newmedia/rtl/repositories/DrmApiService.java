package lu.elletec.newmedia.rtl.repositories;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * DRM API.
 */
public interface DrmApiService {

    // Token

    /**
     * Argus token.
     *
     * @param contentId    Content ID.
     * @param continuation Continuation.
     * @return Token.
     */
    @GET("drm/argus/{content_id}")
    Object getToken(@Path("content_id") @NotNull String contentId, @NotNull Continuation<? super String> continuation);

}
