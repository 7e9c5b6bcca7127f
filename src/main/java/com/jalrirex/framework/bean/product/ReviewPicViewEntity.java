package com.jalrirex.framework.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 评论图片查看页的一项：图片及其评论内容（调用方以 putParcelableArrayListExtra("review_data") 传给评论图片查看页）
 */
public class ReviewPicViewEntity implements Serializable, Parcelable {
    public static final Parcelable.Creator<ReviewPicViewEntity> CREATOR = new Parcelable.Creator<ReviewPicViewEntity>() {
        @Override
        public ReviewPicViewEntity createFromParcel(Parcel in) {
            ReviewPicViewEntity entity = new ReviewPicViewEntity();
            entity.originPic = in.readString();
            entity.content = in.readString();
            entity.attrStrs = in.readString();
            if (in.readInt() == 1) {
                com.jalrirex.bean.community.ReviewSizeBean size = new com.jalrirex.bean.community.ReviewSizeBean();
                size.height = in.readString();
                size.weight = in.readString();
                size.bust = in.readString();
                size.waist = in.readString();
                size.hips = in.readString();
                size.overall_fit = in.readString();
                int count = in.readInt();
                if (count >= 0) {
                    size.size_info = new java.util.ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        size.size_info.add(new com.jalrirex.bean.community.ReviewSizeInfo(in.readString(), in.readString()));
                    }
                }
                entity.reviewSize = size;
            }
            return entity;
        }

        @Override
        public ReviewPicViewEntity[] newArray(int size) {
            return new ReviewPicViewEntity[size];
        }
    };

    private String originPic;
    private String content;
    private String attrStrs;
    private com.jalrirex.bean.community.ReviewSizeBean reviewSize;

    public String getOriginPic() {
        return originPic;
    }

    public void setOriginPic(String originPic) {
        this.originPic = originPic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAttrStrs() {
        return attrStrs;
    }

    public void setAttrStrs(String attrStrs) {
        this.attrStrs = attrStrs;
    }

    public com.jalrirex.bean.community.ReviewSizeBean getReviewSize() {
        return reviewSize;
    }

    public void setReviewSize(com.jalrirex.bean.community.ReviewSizeBean reviewSize) {
        this.reviewSize = reviewSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originPic);
        dest.writeString(content);
        dest.writeString(attrStrs);
        // 尺码信息逐项写入（ReviewSizeInfo 不是 Serializable）
        dest.writeInt(reviewSize == null ? 0 : 1);
        if (reviewSize != null) {
            dest.writeString(reviewSize.height);
            dest.writeString(reviewSize.weight);
            dest.writeString(reviewSize.bust);
            dest.writeString(reviewSize.waist);
            dest.writeString(reviewSize.hips);
            dest.writeString(reviewSize.overall_fit);
            dest.writeInt(reviewSize.size_info == null ? -1 : reviewSize.size_info.size());
            if (reviewSize.size_info != null) {
                for (com.jalrirex.bean.community.ReviewSizeInfo info : reviewSize.size_info) {
                    dest.writeString(info.getSize_info_label());
                    dest.writeString(info.getSize_info_value());
                }
            }
        }
    }
}
