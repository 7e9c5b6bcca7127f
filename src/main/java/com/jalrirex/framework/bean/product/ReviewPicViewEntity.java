package com.jalrirex.framework.bean.product;

import java.io.Serializable;

/**
 * 评论图片查看页的一项：图片及其评论内容
 */
public class ReviewPicViewEntity implements Serializable {
    private String originPic;
    private String content;
    private String attrStrs;
    private com.jalrirex.bean.community.ReviewSizeBean reviewSize;

    public String getOriginPic() {
        return originPic;
    }

    public void setOriginPic(String originPic) {
        this.originPic = originPic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAttrStrs() {
        return attrStrs;
    }

    public void setAttrStrs(String attrStrs) {
        this.attrStrs = attrStrs;
    }

    public com.jalrirex.bean.community.ReviewSizeBean getReviewSize() {
        return reviewSize;
    }

    public void setReviewSize(com.jalrirex.bean.community.ReviewSizeBean reviewSize) {
        this.reviewSize = reviewSize;
    }
}
