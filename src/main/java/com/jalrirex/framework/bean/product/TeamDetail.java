package com.jalrirex.framework.bean.product;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.List;

/**
 * 拼团队伍详情（经 Intent 的 "TEAM_DETAIL" 传给拼团页）
 */
public class TeamDetail implements Parcelable {
    public String team_code;
    //组队状态 0:组队中 1:组队成功 2:组队失败
    public int team_status;
    //当前用户是否已加入 1:是
    public int is_have_join;
    //距组队结束的秒数（接口返回时）
    public long remain_time;
    public String share_title;
    public String share_content;
    public String share_url;
    public List<TeamMember> team_members;

    /** 收到数据时的开机时钟毫秒数，用来扣除已经过去的时间 */
    private transient long receivedAt = SystemClock.elapsedRealtime();

    public TeamDetail() {
    }

    /**
     * 剩余的倒计时毫秒数，不小于 0
     */
    public long getRemainTime() {
        long passed = SystemClock.elapsedRealtime() - receivedAt;
        return Math.max(0L, remain_time * 1000L - passed);
    }

    protected TeamDetail(Parcel in) {
        team_code = in.readString();
        team_status = in.readInt();
        is_have_join = in.readInt();
        share_title = in.readString();
        share_content = in.readString();
        share_url = in.readString();
        team_members = in.createTypedArrayList(TeamMember.CREATOR);
        // 传递时写入的是剩余秒数，接收方从现在起重新计时
        remain_time = in.readLong();
        receivedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(team_code);
        dest.writeInt(team_status);
        dest.writeInt(is_have_join);
        dest.writeString(share_title);
        dest.writeString(share_content);
        dest.writeString(share_url);
        dest.writeTypedList(team_members);
        dest.writeLong(getRemainTime() / 1000L);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeamDetail> CREATOR = new Creator<TeamDetail>() {
        @Override
        public TeamDetail createFromParcel(Parcel in) {
            return new TeamDetail(in);
        }

        @Override
        public TeamDetail[] newArray(int size) {
            return new TeamDetail[size];
        }
    };
}
