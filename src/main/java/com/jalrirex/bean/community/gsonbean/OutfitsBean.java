/*
 * Holds one outfit post: its author, counters, flags and an optional nested picture. It can travel
 * between Android components as a Parcelable and appear as an item in a multi-type list adapter.
 * The Parcel constructor and writeToParcel must handle the same fields in the same order, because
 * values are read back by position only, and the nested PicBean follows the same rule inside its
 * own slot. Picture access goes through getOriginPic, which checks for a missing pic before it
 * calls the static PicBean helper.
 */
package com.jalrirex.bean.community.gsonbean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OutfitsBean implements MultiItemEntity, Parcelable {

    /**
     * Android rebuilds posts through this creator, which hands each Parcel to the Parcel
     * constructor; newArray only allocates an array whose slots are all null.
     */
    public static final Creator<OutfitsBean> CREATOR = new Creator<OutfitsBean>() {
        @Override
        public OutfitsBean createFromParcel(Parcel in) {
            return new OutfitsBean(in);
        }

        @Override
        public OutfitsBean[] newArray(int size) {
            return new OutfitsBean[size];
        }
    };
    private String id;
    private String user_id;
    private String property;
    private String title;
    private String content;
    private int add_time;

    private String site_version;
    private String like_count;
    private int view_num;
    private String avatar;
    private String nickname;
    private String sort;
    private String review_type;
    private int liked;
    private int followed;
    private String reply_count;
    // 1 when the post is pinned to the top
    private int is_top;
    private int identify_type;

    /**
     * Returns the raw field, so the result can be null, unlike getId and getUserId, which turn
     * null into an empty string.
     */
    public String getIdentifyIcon() {
        return identify_icon;
    }

    private String identify_icon;

    private String goods_ids;

    /**
     * Only the exact value 1 counts as pinned; 0, 2 or any negative value all give false.
     */
    public boolean isTop() {
        return is_top == 1;
    }

    private PicBean pic;

    public PicBean getPic() {
        return pic;
    }

    public void setPic(PicBean pic) {
        this.pic = pic;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Because pic sits between
     * reply_count and is_top, moving it in only one of the two methods would shift every later
     * field. The PicBean class loader lets the nested object be resolved.
     */
    public OutfitsBean(Parcel in) {
        id = in.readString();
        user_id = in.readString();
        property = in.readString();
        title = in.readString();
        content = in.readString();
        add_time = in.readInt();
        site_version = in.readString();
        like_count = in.readString();
        view_num = in.readInt();
        avatar = in.readString();
        nickname = in.readString();
        sort = in.readString();
        review_type = in.readString();
        liked = in.readInt();
        followed = in.readInt();
        reply_count = in.readString();
        // writeParcelable records a null pic as null, so a post without a picture comes back with
        // pic still null.
        pic = in.readParcelable(PicBean.class.getClassLoader());

        is_top = in.readInt();
        identify_type = in.readInt();
        identify_icon = in.readString();
        goods_ids = in.readString();
    }

    public OutfitsBean() {

    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeCount(String likeCount) {
        like_count = likeCount;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so callers never get null here; a post built
     * with the no-arg constructor and never given an id returns "".
     */
    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLikeCount() {
        return like_count;
    }

    public void setReviewType(String review_type) {
        this.review_type = review_type;
    }

    public int getLiked() {
        return liked;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Always 0, so every post uses the same view type in a multi-item adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Returns "" when no picture is attached, otherwise the picture's origin_pic, which can itself
     * still be null.
     */
    public String getOriginPic() {
        return pic != null ? PicBean.getOriginPic(pic) : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        user_id = userId;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return TextUtils.isEmpty(user_id) ? "" : user_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(user_id);
        dest.writeString(property);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(add_time);
        dest.writeString(site_version);
        dest.writeString(like_count);
        dest.writeInt(view_num);
        dest.writeString(avatar);
        dest.writeString(nickname);
        dest.writeString(sort);
        dest.writeString(review_type);
        dest.writeInt(liked);
        dest.writeInt(followed);
        dest.writeString(reply_count);
        dest.writeParcelable(pic, flags);
        dest.writeInt(is_top);
        dest.writeInt(identify_type);
        dest.writeString(identify_icon);
        dest.writeString(goods_ids);
    }


    /**
     * Carries picture variants and pixel size, and parcels itself so it can be written into its
     * parent's parcel.
     */
    public static class PicBean implements Parcelable {

        private String review_id;
        private String small_pic;
        private String big_pic;
        private String origin_pic;
        private int width;
        private int height;
        private String is_first_pic;

        public PicBean() {

        }

        /**
         * Static and without a null check, so callers must pass a non-null PicBean, as
         * OutfitsBean.getOriginPic does.
         */
        public static String getOriginPic(PicBean pic) {
            return pic.origin_pic;
        }

        public void setBigPic(String bigPic) {
            big_pic = bigPic;
        }

        public String getSmallPic() {
            return small_pic;
        }

        /**
         * is_first_pic is read before width and height, which differs from the field declaration
         * order but matches writeToParcel; keep the two methods aligned rather than following the
         * fields.
         */
        public PicBean(Parcel in) {
            review_id = in.readString();
            small_pic = in.readString();
            big_pic = in.readString();
            origin_pic = in.readString();
            is_first_pic = in.readString();
            width = in.readInt();
            height = in.readInt();
        }

        public static final Creator<PicBean> CREATOR = new Creator<PicBean>() {
            @Override
            public PicBean createFromParcel(Parcel in) {
                return new PicBean(in);
            }

            @Override
            public PicBean[] newArray(int size) {
                return new PicBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(review_id);
            dest.writeString(small_pic);
            dest.writeString(big_pic);
            dest.writeString(origin_pic);
            dest.writeString(is_first_pic);
            dest.writeInt(width);
            dest.writeInt(height);
        }
    }

    // issue 9 / 9dd: 商品详情页穿搭条目（ProductDetailOutfitAdapter）的图片
    public String getPicUrl() {
        // Gives the same value as getOriginPic, including "" when no picture is attached.
        return getOriginPic();
    }
}
