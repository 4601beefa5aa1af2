package bratenex.collectionvidlatest.AdsNewFiles.model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The settings server: answers {"array":[...]} with the ad settings of the given package.
 */
public interface SwagStatusService {
    @GET("api/getad.php")
    Call<String> getad(@Query("packageName") String packageName);
}
