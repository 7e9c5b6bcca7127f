package com.jalrirex.framework.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 拼团队伍成员
 */
public class TeamMember implements Parcelable {
    public String user_id;
    public String nickname;
    public String avatar;
    //是否团长 1:是
    public int is_leader;

    public TeamMember() {
    }

    protected TeamMember(Parcel in) {
        user_id = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        is_leader = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(is_leader);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeamMember> CREATOR = new Creator<TeamMember>() {
        @Override
        public TeamMember createFromParcel(Parcel in) {
            return new TeamMember(in);
        }

        @Override
        public TeamMember[] newArray(int size) {
            return new TeamMember[size];
        }
    };
}
