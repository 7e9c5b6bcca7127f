/*
 * Holds one page of a points listing: the available balance as text, point entries, guide entries,
 * check-in status and jump target, expiry and reward tips, and paging numbers.
 */
package response;

import com.jalrirex.bean.point.PointBean;

import java.util.List;

import com.jalrirex.bean.point.PointsGuideBean;

public class PointsResponse {

    private String avaid_point;
    /**
     * Of the paging values, only total_page has a getter; page, page_size and total have no
     * accessor in this class.
     */
    private int page, page_size, total_page;
    private String total;

    private List<PointBean> data;

    private List<PointsGuideBean> points_guide_list;

    private String check_in_jump;

    private String expire_tips;

    private int check_in_status;

    private String rewards_tips;

    public String getAvaidPoint() {
        return avaid_point;
    }

    public List<PointBean> getData() {
        return data;
    }

    public List<PointsGuideBean> getPointsGuideList() {
        return points_guide_list;
    }

    public String getCheckInJump() {
        return check_in_jump;
    }

    public String getExpireTips() {
        return expire_tips;
    }

    public int getCheckInStatus() {
        return check_in_status;
    }

    public String getRewardsTips() {
        return rewards_tips;
    }

    public int getTotalPage() {
        return total_page;
    }
}
