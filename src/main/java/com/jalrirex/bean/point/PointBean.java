package com.jalrirex.bean.point;

import java.io.Serializable;

/**
 * 积分明细
 */
public class PointBean implements Serializable {
    private String topText;
    private String bottomText;
    private String pointText;
    private String gainPoint;
    private String consumePoint;

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public String getPointText() {
        return pointText;
    }

    public void setPointText(String pointText) {
        this.pointText = pointText;
    }

    public String getGainPoint() {
        return gainPoint;
    }

    public void setGainPoint(String gainPoint) {
        this.gainPoint = gainPoint;
    }

    public String getConsumePoint() {
        return consumePoint;
    }

    public void setConsumePoint(String consumePoint) {
        this.consumePoint = consumePoint;
    }
}
