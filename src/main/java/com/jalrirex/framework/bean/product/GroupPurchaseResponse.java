/*
 * Group-buy activity reply: status and can-start flags, prices and texts, links, the member count
 * needed and the team detail.
 */
package com.jalrirex.framework.bean.product;

/**
 * 拼团活动组队
 */

public class GroupPurchaseResponse {
    public int status; //状态, 1有效, 0无效
    public int can_start; //状态码, 1可开团, 0不可开团
    public String title;
    public String jump_url;
    public String price;
    public String join_msg;//开团说明
    public String price_msg;//底单价提示文案
    public String act_code;
    public String team_detail_url;
    public int need_num;
    public TeamDetail team_detail;

    /**
     * Only a status of exactly 1 counts as success; 0 or any other value gives false.
     */
    public boolean isSuccess() {
        return status == 1;
    }
}
