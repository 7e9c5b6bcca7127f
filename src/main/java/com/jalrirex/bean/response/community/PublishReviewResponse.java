/*
 * Holds the server's answer to publishing a review: an error code, a message, the saved review, a
 * popup flag, a contact text and a list of picture errors. The JSON key review fills reviewBean
 * through SerializedName. The Parcel carries values in a fixed order that the Parcel constructor
 * repeats.
 */
package com.jalrirex.bean.response.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalrirex.bean.order.OrderReviewGoodsBean;

import java.util.List;

import app.bean.PicErrorBean;

public final class PublishReviewResponse implements Parcelable {
    public static final Creator<PublishReviewResponse> CREATOR = new Creator<PublishReviewResponse>() {
        @Override
        public PublishReviewResponse createFromParcel(Parcel source) {
            return new PublishReviewResponse(source);
        }

        @Override
        public PublishReviewResponse[] newArray(int size) {
            return new PublishReviewResponse[size];
        }
    };
    private int error;
    private String msg;
    @SerializedName("review")
    private OrderReviewGoodsBean.ReviewBean reviewBean;
    private int is_show_popup;
    private String contact_us;
    private List<PicErrorBean> err_pic_index;

    public String getContactUs() {
        return contact_us;
    }

    public List<PicErrorBean> getErrPicIndex() {
        return err_pic_index;
    }

    public int getError() {
        return error;
    }

    /**
     * Returned as the raw int from the response; this class gives no meaning to particular values.
     */
    public int getIsShowPopup() {
        return is_show_popup;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getMsg() {
        return msg;
    }

    public OrderReviewGoodsBean.ReviewBean getReviewBean() {
        return reviewBean;
    }

    public PublishReviewResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.error);
        dest.writeString(this.msg);
        // Writes the nested review as a Parcelable, so the reader must pass ReviewBean's class
        // loader, as the constructor does.
        dest.writeParcelable(this.reviewBean, flags);
        dest.writeInt(this.is_show_popup);
        dest.writeString(this.contact_us);
    }

    public PublishReviewResponse(Parcel in) {
        this.error = in.readInt();
        this.msg = in.readString();
        this.reviewBean = in.readParcelable(OrderReviewGoodsBean.ReviewBean.class.getClassLoader());
        this.is_show_popup = in.readInt();
        this.contact_us = in.readString();
    }
}
