package api;

import com.jalrirex.framework.remote.ApiResponse;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 支付问卷接口
 */
public interface PaymentSurveyApi {

    /** 提交问卷答案: data.survey 为 SurveyItem 列表 */
    @POST("order/payment_survey")
    Observable<ApiResponse<Object>> submitPaymentSurvey(@Body RequestBody body);
}
