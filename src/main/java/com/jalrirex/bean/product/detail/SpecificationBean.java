/*
 * Holds a product's size and colour attribute groups and moves the whole tree through Parcels.
 * Each group has a name, a few flags and a list of values carrying label, price, formatted price
 * and id. The label getters return the first value's label or "", and the title getters return the
 * group name or null. Parcelling is nested: the outer bean writes size, then colour, and each
 * group writes its own fields and then its values. SizeBean and ColorBean have the same shape but
 * are separate classes, so a change to one does not carry over to the other.
 */
package com.jalrirex.bean.product.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpecificationBean implements Parcelable {

    /**
     * size : {"is_public":"1","attr_type":"1","name":"Size","isnes":"0","values":[{"label":"size-XS","price":"2.00","format_price":"2.00","id":"1718"},{"label":"size-S","price":"2.00","format_price":"2.00","id":"1719"},{"label":"size-M","price":"2.00","format_price":"2.00","id":"1720"},{"label":"size-L","price":"2.00","format_price":"2.00","id":"1721"},{"label":"size-XL","price":"2.00","format_price":"2.00","id":"1722"}]}
     * color : {"is_public":"1","attr_type":"0","name":"Color","isnes":"0","values":[{"label":"Color-Red","price":"0.00","format_price":"0.00","id":"1711"},{"label":"Color-Green","price":"0.00","format_price":"0.00","id":"1712"},{"label":"Color-Blue","price":"0.00","format_price":"0.00","id":"1713"},{"label":"Color-Yellow","price":"0.00","format_price":"0.00","id":"1714"},{"label":"Color-Black","price":"0.00","format_price":"0.00","id":"1715"},{"label":"Color-White","price":"0.00","format_price":"0.00","id":"1716"},{"label":"Color-Pink","price":"0.00","format_price":"0.00","id":"1717"}]}
     */

    private SizeBean size;
    /**
     * May be null, like size; each accessor below checks for that before reading.
     */
    private ColorBean color;

    public String getFirstColorLabel() {
        // Returns "" when the colour group is missing, its values list is null or empty, or its
        // first entry is null; otherwise it returns the first label, which may itself be null.
        // getValues only returns the field, so its repeated calls all see the same list.
        if (color != null && ColorBean.getValues(color) != null &&
                ColorBean.getValues(color).size() > 0) {
            // The cast is needed because getValues returns a raw List.
            ColorBean.ValuesBean v = (ColorBean.ValuesBean) ColorBean.getValues(color).get(0);

            return null != v ? v.getLabel() : "";
        }
        return "";
    }

    public String getFirstSizeLabel() {
        // Applies the same checks as getFirstColorLabel to the size group.
        if (size != null && SizeBean.getValues(size) != null &&
                SizeBean.getValues(size).size() > 0) {
            SizeBean.ValuesBean v = (SizeBean.ValuesBean) SizeBean.getValues(size).get(0);
            return null != v ? v.getLabel() : "";
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SpecificationBean{" +
            "size=" + size +
            ", color=" + color +
            '}';
    }

    /**
     * Size attribute group. Its fields follow the JSON sample, where is_public is a number while
     * attr_type and isnes arrive as strings.
     */
    public static class SizeBean implements Parcelable {

        /**
         * is_public : 1
         * attr_type : 1
         * name : Size
         * isnes : 0
         * values : [{"label":"size-XS","price":"2.00","format_price":"2.00","id":"1718"},{"label":"size-S","price":"2.00","format_price":"2.00","id":"1719"},{"label":"size-M","price":"2.00","format_price":"2.00","id":"1720"},{"label":"size-L","price":"2.00","format_price":"2.00","id":"1721"},{"label":"size-XL","price":"2.00","format_price":"2.00","id":"1722"}]
         */

        private int is_public;
        private String attr_type;
        private String name;
        private String isnes;
        private List<ValuesBean> values;

        /**
         * Dereferences sizeBean with no null check, so callers must check first, as
         * getFirstSizeLabel does.
         */
        public static List getValues(SizeBean sizeBean) {
            return sizeBean.values;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "SizeBean{" +
                    "is_public=" + is_public +
                    ", attr_type='" + attr_type + '\'' +
                    ", name='" + name + '\'' +
                    ", isnes='" + isnes + '\'' +
                    ", values=" + values +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // is_public goes first as an int, and the Parcel constructor reads it first; the three
            // strings follow in declaration order.
            dest.writeInt(this.is_public);
            dest.writeString(this.attr_type);
            dest.writeString(this.name);
            dest.writeString(this.isnes);
            // A null values list is written as -1, and createTypedArrayList turns that back into
            // null.
            dest.writeTypedList(this.values);
        }

        public SizeBean() {
        }

        public SizeBean(Parcel in) {
            this.is_public = in.readInt();
            this.attr_type = in.readString();
            this.name = in.readString();
            this.isnes = in.readString();
            // This is the size ValuesBean.CREATOR, not the colour class of the same name.
            this.values = in.createTypedArrayList(ValuesBean.CREATOR);
        }

        public static final Creator<SizeBean> CREATOR = new Creator<SizeBean>() {
            @Override
            public SizeBean createFromParcel(Parcel source) {
                return new SizeBean(source);
            }

            @Override
            public SizeBean[] newArray(int size) {
                return new SizeBean[size];
            }
        };

        /**
         * One size option. Only label has a getter, and with no toString here, SizeBean.toString
         * prints these entries in Object's default form.
         */
        public static class ValuesBean implements Parcelable {
            /**
             * label : size-XS
             * price : 2.00
             * format_price : 2.00
             * id : 1718
             */

            private String label;
            /**
             * price and format_price are strings, so any arithmetic has to parse them first.
             */
            private String price;
            private String format_price;
            private String id;

            public String getLabel() {
                return label;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order label, price, format_price, id must match the Parcel constructor
                // below.
                dest.writeString(this.label);
                dest.writeString(this.price);
                dest.writeString(this.format_price);
                dest.writeString(this.id);
            }

            public ValuesBean() {
            }

            public ValuesBean(Parcel in) {
                this.label = in.readString();
                this.price = in.readString();
                this.format_price = in.readString();
                this.id = in.readString();
            }

            public static final Creator<ValuesBean> CREATOR = new Creator<ValuesBean>() {
                @Override
                public ValuesBean createFromParcel(Parcel source) {
                    return new ValuesBean(source);
                }

                @Override
                public ValuesBean[] newArray(int size) {
                    return new ValuesBean[size];
                }
            };
        }
    }

    /**
     * Colour attribute group with the same fields and parcel order as SizeBean; its nested
     * ValuesBean is a separate class.
     */
    public static class ColorBean implements Parcelable {

        /**
         * is_public : 1
         * attr_type : 0
         * name : Color
         * isnes : 0
         * values : [{"label":"Color-Red","price":"0.00","format_price":"0.00","id":"1711"},{"label":"Color-Green","price":"0.00","format_price":"0.00","id":"1712"},{"label":"Color-Blue","price":"0.00","format_price":"0.00","id":"1713"},{"label":"Color-Yellow","price":"0.00","format_price":"0.00","id":"1714"},{"label":"Color-Black","price":"0.00","format_price":"0.00","id":"1715"},{"label":"Color-White","price":"0.00","format_price":"0.00","id":"1716"},{"label":"Color-Pink","price":"0.00","format_price":"0.00","id":"1717"}]
         */

        private int is_public;
        private String attr_type;
        private String name;
        private String isnes;
        private List<ValuesBean> values;

        /**
         * Has the same null precondition as SizeBean.getValues; getFirstColorLabel checks color
         * before calling it.
         */
        public static List getValues(ColorBean colorBean) {
            return colorBean.values;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "ColorBean{" +
                    "is_public=" + is_public +
                    ", attr_type='" + attr_type + '\'' +
                    ", name='" + name + '\'' +
                    ", isnes='" + isnes + '\'' +
                    ", values=" + values +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same layout as SizeBean: one int, then three strings, then the typed list.
            dest.writeInt(this.is_public);
            dest.writeString(this.attr_type);
            dest.writeString(this.name);
            dest.writeString(this.isnes);
            dest.writeTypedList(this.values);
        }

        public ColorBean() {
        }

        public ColorBean(Parcel in) {
            this.is_public = in.readInt();
            this.attr_type = in.readString();
            this.name = in.readString();
            this.isnes = in.readString();
            // Resolves to ColorBean.ValuesBean.CREATOR, because the nested class is the nearest in
            // scope.
            this.values = in.createTypedArrayList(ValuesBean.CREATOR);
        }

        public static final Creator<ColorBean> CREATOR = new Creator<ColorBean>() {
            @Override
            public ColorBean createFromParcel(Parcel source) {
                return new ColorBean(source);
            }

            @Override
            public ColorBean[] newArray(int size) {
                return new ColorBean[size];
            }
        };

        /**
         * One colour option; as in the size version, only label is readable from outside and there
         * is no toString.
         */
        public static class ValuesBean implements Parcelable {
            /**
             * label : Color-Red
             * price : 0.00
             * format_price : 0.00
             * id : 1711
             */

            private String label;
            private String price;
            private String format_price;
            private String id;

            public String getLabel() {
                return label;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.label);
                dest.writeString(this.price);
                dest.writeString(this.format_price);
                dest.writeString(this.id);
            }

            public ValuesBean() {
            }

            public ValuesBean(Parcel in) {
                this.label = in.readString();
                this.price = in.readString();
                this.format_price = in.readString();
                this.id = in.readString();
            }

            public static final Creator<ValuesBean> CREATOR = new Creator<ValuesBean>() {
                @Override
                public ValuesBean createFromParcel(Parcel source) {
                    return new ValuesBean(source);
                }

                @Override
                public ValuesBean[] newArray(int size) {
                    return new ValuesBean[size];
                }
            };
        }
    }

    /**
     * Leaves both groups null, so the label methods return "" and the title methods return null
     * until fields are set.
     */
    public SpecificationBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Size is written before colour, and the Parcel constructor reads them in that order.
        // writeParcelable stores each group's class name so readParcelable can find the matching
        // CREATOR.
        dest.writeParcelable(this.size, flags);
        dest.writeParcelable(this.color, flags);
    }

    public SpecificationBean(Parcel in) {
        // The nested classes' loaders resolve the stored class names, and a group written as null
        // comes back as null.
        this.size = in.readParcelable(SizeBean.class.getClassLoader());
        this.color = in.readParcelable(ColorBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SpecificationBean> CREATOR = new Parcelable.Creator<SpecificationBean>() {
        @Override
        public SpecificationBean createFromParcel(Parcel source) {
            return new SpecificationBean(source);
        }

        @Override
        public SpecificationBean[] newArray(int size) {
            return new SpecificationBean[size];
        }
    };

    // 商品详情页（ProductDetailFragment）：颜色、尺码属性的名称

    public String getColorTitle() {
        // Reads the nested class's private name field directly. It returns null, not "", when the
        // group is absent, unlike the label methods.
        return color != null ? color.name : null;
    }

    public String getSizeTitle() {
        return size != null ? size.name : null;
    }
}
