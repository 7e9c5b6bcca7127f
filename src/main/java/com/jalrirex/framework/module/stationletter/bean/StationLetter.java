package com.jalrirex.framework.module.stationletter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StationLetter implements MultiItemEntity,Parcelable {
    public String menu_id;
    public String menu_name;
    public String img;
    public int is_community;
    public String new_msg;
    public int unread;
    public int tips_type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String toString() {
        return "StationLetter{" +
                "menu_id='" + menu_id + '\'' +
                ", menu_name='" + menu_name + '\'' +
                ", img='" + img + '\'' +
                ", is_community='" + is_community + '\'' +
                ", new_msg='" + new_msg + '\'' +
                ", unread=" + unread +
                ", tips_type=" + tips_type +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.menu_id);
        dest.writeString(this.menu_name);
        dest.writeString(this.img);
        dest.writeInt(this.is_community);
        dest.writeString(this.new_msg);
        dest.writeInt(this.unread);
        dest.writeInt(this.tips_type);
    }

    public StationLetter() {
    }

    public StationLetter(Parcel in) {
        this.menu_id = in.readString();
        this.menu_name = in.readString();
        this.img = in.readString();
        this.is_community = in.readInt();
        this.new_msg = in.readString();
        this.unread = in.readInt();
        this.tips_type = in.readInt();
    }

    public static final Parcelable.Creator<StationLetter> CREATOR = new Parcelable.Creator<StationLetter>() {
        @Override
        public StationLetter createFromParcel(Parcel source) {
            return new StationLetter(source);
        }

        @Override
        public StationLetter[] newArray(int size) {
            return new StationLetter[size];
        }
    };
}
