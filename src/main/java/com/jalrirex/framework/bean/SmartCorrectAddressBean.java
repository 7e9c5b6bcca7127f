/*
 * Holds an address-correction response: a status code, a message and a payload that pairs the
 * address as entered with a suggested address. Both addresses are Parcelable, and SmartCorrectBean
 * passes each one to AddressCorrectBean's own write and read. AddressCorrectBean also acts as a
 * list item with a single item type, and compares addresses by their eight postal and phone
 * fields.
 */
package com.jalrirex.framework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.jalrirex.bean.BaseBean;

public class SmartCorrectAddressBean extends BaseBean {

    public int code;
    public String message;
    public SmartCorrectBean data;

    public static class SmartCorrectBean implements Parcelable {

        public AddressCorrectBean original_address;
        public AddressCorrectBean suggested_address;

        public SmartCorrectBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the same order that the Parcel constructor reads them. Swapping these two
            // lines would swap the original and suggested addresses on the receiving side.
            dest.writeParcelable(this.original_address, flags);
            dest.writeParcelable(this.suggested_address, flags);
        }

        public SmartCorrectBean(Parcel in) {
            // Passing AddressCorrectBean's class loader lets readParcelable find the nested
            // CREATOR. An address written as null reads back as null.
            this.original_address = in.readParcelable(AddressCorrectBean.class.getClassLoader());
            this.suggested_address = in.readParcelable(AddressCorrectBean.class.getClassLoader());
        }

        public static final Creator<SmartCorrectBean> CREATOR = new Creator<SmartCorrectBean>() {
            @Override
            public SmartCorrectBean createFromParcel(Parcel source) {
                return new SmartCorrectBean(source);
            }

            @Override
            public SmartCorrectBean[] newArray(int size) {
                return new SmartCorrectBean[size];
            }
        };
    }

    public static class AddressCorrectBean implements MultiItemEntity, Parcelable {
        @Override
        public int getItemType() {
            // Every instance reports type 0, so a multi-type adapter gives all addresses the same
            // layout.
            return 0;
        }

        public String addressline1;
        public String addressline2;
        public String city;
        public String country;
        public String province;
        public String region_code;
        public String tel;
        public String zipcode;

        public boolean isOriginAddress;

        public String region_id;
        public String code;
        public String supplier_number;
        public String province_id;
        public String highlight_address;

        public AddressCorrectBean() {
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them. A new field must go at
         * the same position in both methods, or every later value shifts into the wrong field.
         */
        public AddressCorrectBean(Parcel in) {
            addressline1 = in.readString();
            addressline2 = in.readString();
            city = in.readString();
            country = in.readString();
            province = in.readString();
            region_code = in.readString();
            tel = in.readString();
            zipcode = in.readString();
            region_id = in.readString();
            code = in.readString();
            supplier_number = in.readString();
            province_id = in.readString();
            // The boolean travels as a single byte. Any nonzero value reads as true.
            isOriginAddress = in.readByte() != 0;
            highlight_address = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(addressline1);
            dest.writeString(addressline2);
            dest.writeString(city);
            dest.writeString(country);
            dest.writeString(province);
            dest.writeString(region_code);
            dest.writeString(tel);
            dest.writeString(zipcode);
            dest.writeString(region_id);
            dest.writeString(code);
            dest.writeString(supplier_number);
            dest.writeString(province_id);
            // Written as 1 or 0, between province_id and highlight_address, to match the read
            // order.
            dest.writeByte((byte) (isOriginAddress ? 1 : 0));
            dest.writeString(highlight_address);
        }

        public static final Creator<AddressCorrectBean> CREATOR = new Creator<AddressCorrectBean>() {
            @Override
            public AddressCorrectBean createFromParcel(Parcel in) {
                return new AddressCorrectBean(in);
            }

            @Override
            public AddressCorrectBean[] newArray(int size) {
                return new AddressCorrectBean[size];
            }
        };

        // Equal only when every address field is non-null here and matches the other bean.
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AddressCorrectBean that = (AddressCorrectBean) o;

            // Only the eight fields below are compared. Two beans that differ only in region_id,
            // supplier_number, highlight_address or isOriginAddress count as equal. Two separate
            // beans that both have a null tel count as unequal, because the null check fails
            // before the comparison.
            boolean result = true;
            result &= (this.addressline1 != null && this.addressline1.equals(that.addressline1));
            result &= (this.addressline2 != null && this.addressline2.equals(that.addressline2));
            result &= (this.city != null && this.city.equals(that.city));
            result &= (this.country != null && this.country.equals(that.country));
            result &= (this.province != null && this.province.equals(that.province));
            result &= (this.region_code != null && this.region_code.equals(that.region_code));
            result &= (this.tel != null && this.tel.equals(that.tel));
            result &= (this.zipcode != null && this.zipcode.equals(that.zipcode));
            return result;
        }
    }
}
