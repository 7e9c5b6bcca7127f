/*
 * Reply to starting a group team: a message plus share code, team code, open-team flag and team
 * detail.
 */
package com.jalrirex.framework.bean.product;

public class GroupStartTeamResponse {
    public String msg;
    public TeamData data;

    public class TeamData {
        public String share_code;
        public String team_code;
        //是否有开启的拼团 1:有 2:无
        public int is_have_open;
        //拼团队伍数据
        public TeamDetail team_detail;
    }
}
