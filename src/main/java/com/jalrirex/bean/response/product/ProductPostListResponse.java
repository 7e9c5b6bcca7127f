/*
 * Carries a page of posts with total, page count, gallery number, page, type and a list of
 * DataEntity posts, and moves it between Android components as a Parcel. The outer object and each
 * DataEntity write their fields in a fixed order, and their Parcel constructors read them back in
 * the same order. The CREATOR fields let the platform rebuild both types.
 */
package com.jalrirex.bean.response.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductPostListResponse implements Parcelable {

    private int total;
    private int pageCount;
    private int galleryNum;
    private int page;
    private String type;
    private List<DataEntity> list;

    public int getGalleryNum() {
        return galleryNum;
    }

    public List<DataEntity> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean hasList(){
        // False for a null list and for an empty one.
        return list!=null&&list.size()>0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // total, pageCount, galleryNum, page, type and list go out in this order, and
        // ProductPostListResponse(Parcel) must read them in exactly the same order. A new field
        // has to be added at the same position on both sides.
        dest.writeInt(this.total);
        dest.writeInt(this.pageCount);
        dest.writeInt(this.galleryNum);
        dest.writeInt(this.page);
        dest.writeString(this.type);
        // writeTypedList pairs with createTypedArrayList(DataEntity.CREATOR) below, which rebuilds
        // each post through DataEntity(Parcel); a null list is read back as null.
        dest.writeTypedList(this.list);
    }

    public ProductPostListResponse() {
    }

    public ProductPostListResponse(Parcel in) {
        this.total = in.readInt();
        this.pageCount = in.readInt();
        this.galleryNum = in.readInt();
        this.page = in.readInt();
        this.type = in.readString();
        this.list = in.createTypedArrayList(DataEntity.CREATOR);
    }

    public static final Creator<ProductPostListResponse> CREATOR = new Creator<ProductPostListResponse>() {
        @Override
        public ProductPostListResponse createFromParcel(Parcel source) {
            return new ProductPostListResponse(source);
        }

        @Override
        public ProductPostListResponse[] newArray(int size) {
            return new ProductPostListResponse[size];
        }
    };

    /**
     * One post: id, like and view counts, type, a large picture with its width and height kept as
     * strings, a video URL and a title.
     */
    public static class DataEntity implements Parcelable {

        private String id;
        public int likeNumbers;
        public int viewNumbers;
        public int type;
        private String bigPic;
        private String bigPicWidth;
        private String bigPicHeight;
        private String video_url;

        public String getBigPic() {
            return bigPic;
        }

        //帖子标题（曝光上报用）
        private String title;

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public int getLikeNumbers() {
            return likeNumbers;
        }

        public int getType() {
            return type;
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public String getVideoUrl() {
            return video_url;
        }

        public int getViewNumbers() {
            return viewNumbers;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eight fields go out as id, likeNumbers, viewNumbers, type, bigPic, bigPicWidth,
            // bigPicHeight, video_url. DataEntity(Parcel) reads the same eight in the same order,
            // so any change must be made on both sides.
            dest.writeString(this.id);
            dest.writeInt(this.likeNumbers);
            dest.writeInt(this.viewNumbers);
            dest.writeInt(this.type);
            dest.writeString(this.bigPic);
            dest.writeString(this.bigPicWidth);
            dest.writeString(this.bigPicHeight);
            dest.writeString(this.video_url);
        }

        public DataEntity() {
        }

        public DataEntity(Parcel in) {
            this.id = in.readString();
            this.likeNumbers = in.readInt();
            this.viewNumbers = in.readInt();
            this.type = in.readInt();
            this.bigPic = in.readString();
            this.bigPicWidth = in.readString();
            this.bigPicHeight = in.readString();
            this.video_url = in.readString();
        }

        public static final Creator<DataEntity> CREATOR = new Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };
    }

}
