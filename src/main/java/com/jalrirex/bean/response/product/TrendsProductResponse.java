/*
 * Holds a trending product page and extends BaseResponse: result count, total and current page,
 * ChannelProductBean goods, tracking parameters, adapter items and a session id. It is Parcelable
 * and writes six of its fields in a fixed order that the Parcel constructor reads back.
 */
package com.jalrirex.bean.response.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrirex.bean.BaseResponse;
import app.review.MultiItemBean;

import com.jalrirex.bean.product.AfParamsBean;
import com.jalrirex.bean.product.ChannelProductBean;

import java.util.List;

public class TrendsProductResponse extends BaseResponse implements Parcelable {
    private int result_num;
    private int total_page;
    private int cur_page;
    private List<ChannelProductBean> goods_list;
    //AF 统计参数
    private AfParamsBean af_params;
    private List<MultiItemBean> adapterBeans;
    private String sessionId;

    public TrendsProductResponse() {
    }

    public List<MultiItemBean> getAdapterBeans() {
        return adapterBeans;
    }

    public AfParamsBean getAfParams() {
        return af_params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ChannelProductBean> getGoodsList() {
        return goods_list;
    }

    public int getGoodsCount() {
        // Gives 0 for a null list instead of throwing, so callers can use it before goods_list is
        // set.
        return null != goods_list ? goods_list.size() : 0;
    }

    public int getTotalPage() {
        return total_page;
    }

    public void setAdapterBeans(List<MultiItemBean> adapterBeans) {
        this.adapterBeans = adapterBeans;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is result_num, total_page, cur_page, goods_list, af_params, sessionId, and
        // TrendsProductResponse(Parcel) reads in the same order. adapterBeans is not written, so a
        // rebuilt copy has it null.
        dest.writeInt(this.result_num);
        dest.writeInt(this.total_page);
        dest.writeInt(this.cur_page);
        dest.writeTypedList(this.goods_list);
        dest.writeParcelable(this.af_params, flags);
        dest.writeString(this.sessionId);
    }


    public TrendsProductResponse(Parcel in) {
        this.result_num = in.readInt();
        this.total_page = in.readInt();
        this.cur_page = in.readInt();
        this.goods_list = in.createTypedArrayList(ChannelProductBean.CREATOR);
        // readParcelable uses AfParamsBean's class loader so the nested bean can be found when
        // unparceled. It pairs with writeParcelable above and gives null if null was written.
        this.af_params = in.readParcelable(AfParamsBean.class.getClassLoader());
        this.sessionId = in.readString();
    }

    public static final Creator<TrendsProductResponse> CREATOR = new Creator<TrendsProductResponse>() {
        @Override
        public TrendsProductResponse createFromParcel(Parcel source) {
            return new TrendsProductResponse(source);
        }

        @Override
        public TrendsProductResponse[] newArray(int size) {
            return new TrendsProductResponse[size];
        }
    };
}
