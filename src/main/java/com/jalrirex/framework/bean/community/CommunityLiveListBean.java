package com.jalrirex.framework.bean.community;

import java.util.List;

/**
 * 直播列表（community/get_live_list）：直播中/预告的直播与回放视频，也是直播间详情（LiveListBean）
 */
public class CommunityLiveListBean {
    private List<LiveListBean> live_list;// 直播（直播中、预告）
    private List<LiveListBean> video_list;// 直播回放

    public List<LiveListBean> getLiveList() {
        return live_list;
    }

    public List<LiveListBean> getVideoList() {
        return video_list;
    }

    public static class LiveListBean {
        private String id;// 直播id
        private String live_code;// 直播编码（Zego 直播间按它取商品、优惠券）
        private String live_type;// 直播间类型：1 YouTube/Facebook，2 Zego
        private String live_name;
        private String title;
        private String cover_url;
        private String banner_url;
        private String width;
        private String height;
        private int type;// 列表里的状态：1 预告，2 直播中，3 回放
        private long start_time;// 开始时间（毫秒）
        private int live_status;// 直播状态：1 未开始，2 直播中，3 已结束
        private long remain_time;// 距开播的秒数
        private String platform;// YouTube/Facebook 直播间：1 Facebook，其他 YouTube
        private String live_platform;// Zego 直播间：3 多线路
        private String screen_type;// 2 竖屏
        private String video_url;// YouTube 视频id 或 Facebook 视频地址
        private String stream_url;// Zego 直播流
        private String replay_url;// Zego 回放
        private String status_url;// 轮询直播状态的地址
        private String room_id;// Zego 房间id
        private String coupon_id;
        private String skus;// 直播商品的 sku，逗号分隔
        private int view_num;
        private String base_view_num;
        private String like_num;
        private String host_name;
        private String avatar;
        private List<AndroidHotBean> hot_list;// 主播推荐
        private List<LiveLine> live_lines;// 多线路

        public String getId() {
            return id;
        }

        /** 直播id（与 getId 同一值） */
        public String getLiveId() {
            return id;
        }

        public String getLiveCode() {
            return live_code;
        }

        public String getLiveType() {
            return live_type;
        }

        public String getLiveName() {
            return live_name;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return cover_url;
        }

        public String getBannerUrl() {
            return banner_url;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public int getType() {
            return type;
        }

        public long getStartTime() {
            return start_time;
        }

        public int getStatus() {
            return live_status;
        }

        /** 直播状态（与 getStatus 同一值） */
        public int getLiveStatus() {
            return live_status;
        }

        public long getRemainSeconds() {
            return remain_time;
        }

        /** 距开播的秒数（与 getRemainSeconds 同一值） */
        public long getRemainTime() {
            return remain_time;
        }

        public String getPlatform() {
            return platform;
        }

        public String getLivePlatform() {
            return live_platform;
        }

        public String getScreenType() {
            return screen_type;
        }

        public String getVideoUrl() {
            return video_url;
        }

        public String getStreamUrl() {
            return stream_url;
        }

        public String getReplayUrl() {
            return replay_url;
        }

        public String getStatusUrl() {
            return status_url;
        }

        public String getRoomId() {
            return room_id;
        }

        public String getCouponId() {
            return coupon_id;
        }

        public String getSkus() {
            return skus;
        }

        public int getViewNum() {
            return view_num;
        }

        public String getBaseViewNum() {
            return base_view_num;
        }

        public String getLikeNum() {
            return like_num;
        }

        public String getHostName() {
            return host_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<AndroidHotBean> getHotList() {
            return hot_list;
        }

        /** 主播推荐（与 getHotList 同一值） */
        public List<AndroidHotBean> getHostList() {
            return hot_list;
        }

        public List<LiveLine> getLiveLines() {
            return live_lines;
        }

        /** 主播推荐的图片与链接 */
        public static class AndroidHotBean {
            private String image_url;
            private String link_url;
            private String width;
            private String height;

            public String getImageUrl() {
                return image_url;
            }

            public String getLinkUrl() {
                return link_url;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }
        }
    }

    /** 直播线路 */
    public static class LiveLine {
        private String live_id;
        private String line_url;

        public String getLiveId() {
            return live_id;
        }

        public String getLineUrl() {
            return line_url;
        }
    }
}
