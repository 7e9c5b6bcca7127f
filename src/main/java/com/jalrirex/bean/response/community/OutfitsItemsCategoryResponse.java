/*
 * Carries a category list and a list of outer border entries from an outfits response. Both nested
 * types are Parcelable, each with two string fields written and read in declaration order.
 * OuterBorerBean also implements MultiItemEntity so it can sit in a multi-type adapter list,
 * reporting item type 0.
 */
package com.jalrirex.bean.response.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class OutfitsItemsCategoryResponse {

    private List<CategoryBean> category;
    private List<OuterBorerBean> outer_borer;

    public List<CategoryBean> getCategory() {
        return category;
    }


    public static class CategoryBean implements Parcelable {
        /**
         * Rebuilds a CategoryBean by reading cat_id and then cat_name, the order writeToParcel
         * uses.
         */
        public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
            @Override
            public CategoryBean createFromParcel(Parcel source) {
                return new CategoryBean(source);
            }

            @Override
            public CategoryBean[] newArray(int size) {
                return new CategoryBean[size];
            }
        };
        private String cat_id;
        private String cat_name;

        public String getCatId() {
            return cat_id;
        }

        public String getCatName() {
            return cat_name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cat_id);
            dest.writeString(this.cat_name);
        }

        public CategoryBean() {
        }

        public CategoryBean(Parcel in) {
            this.cat_id = in.readString();
            this.cat_name = in.readString();
        }
    }

    public static class OuterBorerBean implements MultiItemEntity, Parcelable {
        public static final Creator<OuterBorerBean> CREATOR = new Creator<OuterBorerBean>() {
            @Override
            public OuterBorerBean createFromParcel(Parcel source) {
                return new OuterBorerBean(source);
            }

            @Override
            public OuterBorerBean[] newArray(int size) {
                return new OuterBorerBean[size];
            }
        };
        private String name;
        private String img_url;

        /**
         * Every entry returns type 0, so an adapter keyed on item type treats all of them as one
         * layout.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.img_url);
        }

        public OuterBorerBean() {
        }

        /**
         * Reads name before img_url, matching the write order. Swapping either side alone would
         * exchange the two values.
         */
        public OuterBorerBean(Parcel in) {
            this.name = in.readString();
            this.img_url = in.readString();
        }
    }
}
