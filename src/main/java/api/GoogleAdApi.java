package api;

import com.jalrirex.bean.stystem.GoogleADDeepLinkBean;
import com.jalrirex.framework.remote.ApiResponse;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Google Ads s2s 归因: 按 google_params 取回广告的深链
 */
public interface GoogleAdApi {

    @POST("common/get_google_deeplink")
    Flowable<ApiResponse<GoogleADDeepLinkBean>> getDeepLink(@Body RequestBody body);
}
