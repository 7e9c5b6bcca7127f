/*
 * An expandable, checkable attribute group: a name plus a list of Child options, with a flag for
 * whether the options are shown. The group hands its options to the
 * AbstractExpandableCheckableItem base through hasSubItems and getSubItems, while each Child is a
 * leaf that keeps its own selected state. Both classes write themselves into an Android Parcel and
 * are rebuilt from one through their CREATOR, so each writeToParcel must stay in step with its
 * matching Parcel constructor.
 */
package com.jalrirex.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrirex.adapter.base.AbstractExpandableCheckableItem;

import java.util.List;

public class AttributeBean extends AbstractExpandableCheckableItem<AttributeBean.Child> {

    /**
     * Parcelable requires this static CREATOR. It rebuilds a group through the Parcel constructor,
     * which reads the fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<AttributeBean> CREATOR = new Parcelable.Creator<AttributeBean>() {
        @Override
        public final AttributeBean createFromParcel(Parcel in) {
            return new AttributeBean(in);
        }

        @Override
        public final AttributeBean[] newArray(int size) {
            return new AttributeBean[size];
        }
    };

    private String name;

    private List<Child> child;

    /**
     * Whether the option list is expanded. It starts false and is carried through the parcel as a
     * 1/0 byte.
     */
    private boolean showChild = false;

    /**
     * Carried through the parcel as a second flag byte, right after showChild.
     */
    private boolean isShowAnimation = false;

    public AttributeBean() {

    }

    /**
     * True only for a non-null, non-empty list. A null list and an empty list both report no
     * sub-items.
     */
    @Override
    public final boolean hasSubItems() {
        return child != null && child.size() > 0;
    }


    /*************************** getter and setter ************************************/

    public final List<Child> getChildren() {
        return child;
    }

    public final String getName() {
        return name;
    }

    public final boolean isShowChild() {
        return showChild;
    }

    public final void setShowChild(boolean showChild) {
        this.showChild = showChild;
    }

    /**
     * Returns the live child list, the same one getChildren returns. A caller that changes it
     * changes this group.
     */
    @Override
    public final List<Child> getSubItems() {
        return child;
    }

    @Override
    public final String toString() {
        return "AttributeBean{" +
                "name='" + name + '\'' +
                ", child=" + child +
                '}';
    }

    /*************************** inner class ************************************/

    public static final class Child extends AbstractExpandableCheckableItem<Child> {

        public static final Parcelable.Creator<Child> CREATOR = new Parcelable.Creator<Child>() {
            @Override
            public final Child createFromParcel(Parcel in) {
                return new Child(in);
            }

            @Override
            public final Child[] newArray(int size) {
                return new Child[size];
            }
        };

        private String id;

        private String name;
        /**
         * Checked state of one option. It defaults to false and changes only through setSelect.
         */
        private boolean select = false;
        private double max;
        private double min;
        private int count;
        private String color_code;

        public Child() {

        }

        public final String getColorCode() {
            return color_code;
        }

        public final String getName() {
            return name;
        }

        public final boolean isSelect() {
            return select;
        }

        public final void setSelect(boolean select) {
            this.select = select;
        }

        public final String getId() {
            return id;
        }

        @Override
        public final String toString() {
            return "Child{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

        /**
         * A Child never has sub-items: hasSubItems is false and getSubItems returns null. Callers
         * should test hasSubItems before they iterate.
         */
        @Override
        public final boolean hasSubItems() {
            return false;
        }

        @Override
        public final List<Child> getSubItems() {
            return null;
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Writes id, name, color_code, select, max, min and count in that order. Child(Parcel)
         * reads them in the same order, so a field added or moved here must be added or moved
         * there too.
         */
        @Override
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(name);
            parcel.writeString(color_code);
            // The boolean is written as 1 or 0. The reader treats any nonzero byte as true.
            parcel.writeByte(select ? (byte) 1 : 0);
            parcel.writeDouble(max);
            parcel.writeDouble(min);
            parcel.writeInt(count);
        }

        public Child(Parcel in) {
            id = in.readString();
            name = in.readString();
            color_code = in.readString();
            select = in.readByte() != 0;
            max = in.readDouble();
            min = in.readDouble();
            count = in.readInt();
        }


    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        // writeTypedList writes each Child through its own writeToParcel. A null list is written
        // as a null marker and comes back null, not empty.
        parcel.writeTypedList(child);
        parcel.writeByte(showChild ? (byte) 1 : 0);
        parcel.writeByte(isShowAnimation ? (byte) 1 : 0);
    }

    public AttributeBean(Parcel in) {
        name = in.readString();
        // createTypedArrayList uses Child.CREATOR, so each option is rebuilt through
        // Child(Parcel).
        child = in.createTypedArrayList(Child.CREATOR);
        showChild = in.readByte() != 0;
        isShowAnimation = in.readByte() != 0;
    }

}
