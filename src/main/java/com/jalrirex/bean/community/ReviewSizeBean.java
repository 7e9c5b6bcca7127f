package com.jalrirex.bean.community;

import java.io.Serializable;
import java.util.List;

/**
 * 评论者的尺码信息
 */
public class ReviewSizeBean implements Serializable {
    public String height;
    public String weight;
    public String bust;
    public String waist;
    public String hips;
    public String overall_fit;
    public List<ReviewSizeInfo> size_info;

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBust() {
        return bust;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public String getHips() {
        return hips;
    }

    public void setHips(String hips) {
        this.hips = hips;
    }

    public String getOverallFit() {
        return overall_fit;
    }

    public void setOverallFit(String overall_fit) {
        this.overall_fit = overall_fit;
    }

    public List<ReviewSizeInfo> getSizeInfo() {
        return size_info;
    }

    public void setSizeInfo(List<ReviewSizeInfo> size_info) {
        this.size_info = size_info;
    }
}
