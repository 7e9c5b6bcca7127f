package com.jalrirex.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品分类层级信息（cat_level_column）
 */
public class GoodCatInfoBean implements Parcelable {
    private String cat_id_one;
    private String cat_id_three;
    private String cat_id_other;
    private String cat_name;
    private String category_id;
    private String category_name;
    private String brand_name;
    private String article_sn;

    public GoodCatInfoBean() {
    }

    public String getCatIdOne() {
        return cat_id_one;
    }

    public void setCatIdOne(String cat_id_one) {
        this.cat_id_one = cat_id_one;
    }

    public String getCatIdThree() {
        return cat_id_three;
    }

    public void setCatIdThree(String cat_id_three) {
        this.cat_id_three = cat_id_three;
    }

    public String getCatIdOther() {
        return cat_id_other;
    }

    public void setCatIdOther(String cat_id_other) {
        this.cat_id_other = cat_id_other;
    }

    public String getCatName() {
        return cat_name;
    }

    public void setCatName(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCategoryId() {
        return category_id;
    }

    public void setCategoryId(String category_id) {
        this.category_id = category_id;
    }

    public String getCategoryName() {
        return category_name;
    }

    public void setCategoryName(String category_name) {
        this.category_name = category_name;
    }

    public String getBrandName() {
        return brand_name;
    }

    public void setBrandName(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getArticleSn() {
        return article_sn;
    }

    public void setArticleSn(String article_sn) {
        this.article_sn = article_sn;
    }

    protected GoodCatInfoBean(Parcel in) {
        cat_id_one = in.readString();
        cat_id_three = in.readString();
        cat_id_other = in.readString();
        cat_name = in.readString();
        category_id = in.readString();
        category_name = in.readString();
        brand_name = in.readString();
        article_sn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cat_id_one);
        dest.writeString(cat_id_three);
        dest.writeString(cat_id_other);
        dest.writeString(cat_name);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(brand_name);
        dest.writeString(article_sn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodCatInfoBean> CREATOR = new Creator<GoodCatInfoBean>() {
        @Override
        public GoodCatInfoBean createFromParcel(Parcel in) {
            return new GoodCatInfoBean(in);
        }

        @Override
        public GoodCatInfoBean[] newArray(int size) {
            return new GoodCatInfoBean[size];
        }
    };
}
