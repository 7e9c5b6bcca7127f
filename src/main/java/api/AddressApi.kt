/*
 * Declares the Retrofit POST endpoints for addresses, countries, regions and place lookups. Every
 * call takes one caller-built OkHttp request body, which is sent unchanged, and returns the
 * server's reply wrapped in ApiResult or ApiResponse. Suspend methods are awaited from a
 * coroutine. Observable methods use RxJava 2 and, like Retrofit's Rx adapters in general, send the
 * request only on subscription and emit one response. Several paths are declared more than once,
 * in both forms and sometimes with a different wrapper, so a change to a server payload must be
 * carried into every method on that path. The annotation and body types are Retrofit's and
 * OkHttp's, imported under short aliases.
 */
package api

import com.jalrirex.framework.bean.address.AddressRuleBean
import com.jalrirex.bean.response.address.EditAddressResponse as EditAddressResult
import com.jalrirex.framework.bean.address.EmergingCountryBean
import com.jalrirex.framework.bean.address.OmsOrderAddressBean
import com.jalrirex.framework.bean.address.OrderChangeAddressBean
import com.jalrirex.framework.bean.address.ZipCodeResponse.ZipCodeBean
import app.model.CityListBean
import app.model.PlacePredictionBean
import com.jalrirex.framework.remote.ApiResponse
import com.jalrirex.framework.remote.ApiResult
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import com.jalrirex.bean.address.CountryCurrrentBean
import com.jalrirex.bean.address.CountryNew
import com.jalrirex.framework.bean.AddressListBean
import com.jalrirex.framework.bean.SmartCorrectAddressBean
import com.jalrirex.framework.bean.address.CountryRegionResponse
import okhttp3.RequestBody as c0_2
import io.reactivex.Observable
import com.google.gson.JsonObject

interface AddressApi {
    @o_2("address/get_address_rule")
    suspend fun getAddressRule(@a_2 params: c0_2): ApiResult<AddressRuleBean>

    @o_2("address/del_address")
    suspend fun deleteAddress(@a_2 params: c0_2): ApiResponse<String>

    @o_2("address/by_city_query_zip_code")
    suspend fun queryZipCodeByCity(@a_2 params: c0_2): ApiResult<ZipCodeBean>

    @o_2("address/default_address")
    suspend fun setDefaultAddress(@a_2 params: c0_2): ApiResponse<String>

    @o_2("address/get_city_hint")
    suspend fun getCityHint(@a_2 params: c0_2): ApiResult<CityListBean>

    @o_2("address/orderDetailChangeAddress")
    suspend fun getOrderDetailChangeAddress(@a_2 params: c0_2): ApiResult<OrderChangeAddressBean>

    @o_2("common/get_emerging_country")
    suspend fun getEmergingCountry(@a_2 params: c0_2): ApiResponse<EmergingCountryBean>

    @o_2("common/get_member_country_list")
    suspend fun getMemberCountryList(@a_2 params: c0_2): ApiResult<List<CountryNew>>

    /**
     * The payload type is nullable, so callers must handle a successful result that carries no
     * country info.
     */
    @o_2("address/get_cur_country_info")
    suspend fun getCurrentCountryInfo(@a_2 params: c0_2): ApiResult<CountryCurrrentBean?>

    /**
     * Unlike most suspend calls here, this one is wrapped in ApiResponse; requestAddressList is
     * the Rx twin on the same path with the same wrapper.
     */
    @o_2("address/get_address_list")
    suspend fun getAddressList(@a_2 params: c0_2): ApiResponse<AddressListBean>

    @o_2("address/check_shipping_address")
    suspend fun checkShippingAddress(@a_2 params: c0_2): ApiResult<SmartCorrectAddressBean>

    /**
     * The same path also backs saveAddress and editAddressRx, which parse into the same
     * EditAddressResult, so all three declarations move together if this reply changes.
     */
    @o_2("address/edit_address")
    suspend fun editAddress(@a_2 params: c0_2): ApiResult<EditAddressResult>

    @o_2("address/get_area_linkage")
    suspend fun getAreaLinkage(@a_2 params: c0_2): ApiResult<CountryRegionResponse>

    /**
     * Parsed into ApiResult here but into ApiResponse by getOrderAddress on the same path, so both
     * wrappers must fit the server's reply.
     */
    @o_2("address/get_oms_order_address")
    suspend fun getOmsOrderAddress(@a_2 params: c0_2): ApiResult<OmsOrderAddressBean>

    @o_2("address/get_google_state")
    suspend fun getGoogleState(@a_2 params: c0_2): ApiResult<PlacePredictionBean>

    // AddressManager 的 RxJava 调用形式
    @o_2("address/edit_address")
    fun saveAddress(@a_2 params: c0_2): Observable<ApiResult<EditAddressResult>>

    @o_2("address/edit_address")
    fun editAddressRx(@a_2 params: c0_2): Observable<ApiResult<EditAddressResult>>

    @o_2("address/del_address")
    fun deleteAddressRx(@a_2 params: c0_2): Observable<ApiResponse<String>>

    @o_2("address/default_address")
    fun setDefaultAddressRx(@a_2 params: c0_2): Observable<ApiResponse<String>>

    @o_2("address/get_address_list")
    fun requestAddressList(@a_2 params: c0_2): Observable<ApiResponse<AddressListBean>>

    /**
     * The getCountries declaration also targets common/get_country_list, but it wraps the same
     * country list in ApiResponse instead of ApiResult.
     */
    @o_2("common/get_country_list")
    fun getCountryList(@a_2 params: c0_2): Observable<ApiResult<List<CountryNew>>>

    @o_2("address/get_region_list")
    fun getRegionList(@a_2 params: c0_2): Observable<ApiResult<CountryRegionResponse>>

    @o_2("address/get_oms_order_address")
    fun getOrderAddress(@a_2 params: c0_2): Observable<ApiResponse<OmsOrderAddressBean>>

    /**
     * Returns the raw JSON object, so callers read the place fields themselves and no bean fixes
     * their shape.
     */
    @o_2("address/get_place_detail")
    fun getPlaceDetail(@a_2 params: c0_2): Observable<ApiResult<JsonObject>>

    // 设置页切换国家（ChangeCountryFragment）
    @o_2("common/get_country_list")
    fun getCountries(@a_2 params: c0_2): Observable<ApiResponse<List<CountryNew>>>

    // 登录页手机号国家列表的 RxJava 调用形式
    @o_2("common/get_emerging_country")
    fun requestEmergingCountry(@a_2 params: c0_2): Observable<ApiResponse<EmergingCountryBean>>

    // 地址表单（AddOrEditFragment）的 RxJava 调用形式（issue 12: 12a）
    @o_2("address/get_address_rule")
    fun getAddressRuleRx(@a_2 params: c0_2): Observable<ApiResult<AddressRuleBean>>

    @o_2("address/check_shipping_address")
    fun checkShippingAddressRx(@a_2 params: c0_2): Observable<ApiResult<SmartCorrectAddressBean>>

    @o_2("address/orderDetailChangeAddress")
    fun changeOrderAddressRx(@a_2 params: c0_2): Observable<ApiResult<OrderChangeAddressBean>>
}
