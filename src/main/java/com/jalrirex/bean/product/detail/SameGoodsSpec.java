/*
 * Holds a product's colour and size attribute lists and parcels them, colour first. setColor
 * merges a new colour list with the current one: ids that appear in the new list take the new
 * entries, and old entries missing from it are put back near their former positions. Size has no
 * setter and is filled only from a parcel.
 */
package com.jalrirex.bean.product.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SameGoodsSpec implements Parcelable {
    private List<AttrColorBean> color;
    private List<AttrSizeBean> size;

    public List<AttrColorBean> getColor() {
        return this.color;
    }

    public List<AttrSizeBean> getSize() {
        return this.size;
    }

    /**
     *
     * 用新属性替换原有属性，新属性中没有的旧属性保留
     */
    public void setColor(List<AttrColorBean> color) {
        // With no earlier colours there is nothing to keep, so the given list is stored as is,
        // even if it is null.
        if(this.color == null || this.color.isEmpty()){
            this.color = color;
            return;
        }

        List<AttrColorBean> oldColor = this.color;
        // Keyed by attribute id; if two old entries share an id, only the later one takes part in
        // the merge.
        HashMap<String, AttrColorBean> attrMap = new HashMap<>();
        for(AttrColorBean attr : this.color){
            attrMap.put(attr.getAttrId(), attr);
        }

        //用新属性替换原有集合
        this.color = color;

        // The list passed in is now the field itself, so the inserts below also change the
        // caller's list.
        for(AttrColorBean attr : this.color){
            if(attrMap.get(attr.getAttrId()) != null){
                attrMap.remove(attr.getAttrId());
            }
        }

        //如果缓存中还有旧属性，则插入到原有位置
        if(attrMap.size() > 0){
            Set<String> keySet = attrMap.keySet();
            for(String id : keySet){
                AttrColorBean attr = attrMap.get(id);
                // Example: old [A1,B2,C3] and new [B2',D4] leave A1 and C3 in the map. A1 goes to
                // index 0, giving [A1,B2',D4], then C3 goes to index 2, giving [A1,B2',C3,D4].
                // HashMap iteration order decides which leftover entry goes in first, so positions
                // can vary when several remain.
                int index = oldColor.indexOf(attr);
                // An index equal to the size is accepted by add and appends the entry.
                if(index >= 0 && index <= this.color.size()){
                    this.color.add(index, attr);
                    continue;
                }

                this.color.add(attr);
            }
        }
    }

    @Override
    public String toString() {
        return "SameGoodsSpec{" +
                "color=" + color +
                ", size=" + size +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.color);
        dest.writeTypedList(this.size);
    }

    public SameGoodsSpec() {
    }

    public SameGoodsSpec(Parcel in) {
        this.color = in.createTypedArrayList(AttrColorBean.CREATOR);
        this.size = in.createTypedArrayList(AttrSizeBean.CREATOR);
    }

    public static final Parcelable.Creator<SameGoodsSpec> CREATOR = new Parcelable.Creator<SameGoodsSpec>() {
        @Override
        public SameGoodsSpec createFromParcel(Parcel source) {
            return new SameGoodsSpec(source);
        }

        @Override
        public SameGoodsSpec[] newArray(int size) {
            return new SameGoodsSpec[size];
        }
    };
}
