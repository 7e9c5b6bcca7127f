/*
 * Holds a place identifier and its address parts, and lets both travel between Android components
 * as a Parcel. StateInfoBean writes place_id, then hands address_components to the nested
 * AddressComponentsBean. That nested bean flattens eight strings and one int. Each Parcel
 * constructor must read fields back in exactly the order writeToParcel wrote them.
 */
package com.jalrirex.bean.response.address;

import android.os.Parcel;
import android.os.Parcelable;

public class StateInfoBean implements Parcelable {
    /**
     * Android looks up this static field by the name CREATOR when unparcelling. It rebuilds one
     * instance through the Parcel constructor and sizes arrays for typed array reads.
     */
    public static final Creator<StateInfoBean> CREATOR = new Creator<StateInfoBean>() {
        @Override
        public StateInfoBean createFromParcel(Parcel source) {
            return new StateInfoBean(source);
        }

        @Override
        public StateInfoBean[] newArray(int size) {
            return new StateInfoBean[size];
        }
    };
    public String place_id;
    /**
     * May be null: writeParcelable records a null marker in that case, and readParcelable returns
     * null on the way back.
     */
    public AddressComponentsBean address_components;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "StateInfoBean{" +
                "place_id='" + place_id + '\'' +
                ", address_components=" + address_components +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.place_id);
        dest.writeParcelable(this.address_components, flags);
    }

    public StateInfoBean() {
    }

    public StateInfoBean(Parcel in) {
        this.place_id = in.readString();
        // The nested type's class loader is passed so the Parcel can resolve AddressComponentsBean
        // by name when it reads the nested object.
        this.address_components = in.readParcelable(AddressComponentsBean.class.getClassLoader());
    }

    public static class AddressComponentsBean implements Parcelable {
        public static final Creator<AddressComponentsBean> CREATOR = new Creator<AddressComponentsBean>() {
            @Override
            public AddressComponentsBean createFromParcel(Parcel source) {
                return new AddressComponentsBean(source);
            }

            @Override
            public AddressComponentsBean[] newArray(int size) {
                return new AddressComponentsBean[size];
            }
        };
        public String country;
        public String country_code;
        public String state;
        public String addressline1;
        public String city;
        public String postcode;
        public String addressline2;
        public String country_id;
        /**
         * A plain int, so it holds 0 when never set, and it is the last value written to and read
         * from the Parcel.
         */
        public int provice_num;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "AddressComponentsBean{" +
                    "country='" + country + '\'' +
                    ", country_code='" + country_code + '\'' +
                    ", state='" + state + '\'' +
                    ", addressline1='" + addressline1 + '\'' +
                    ", city='" + city + '\'' +
                    ", postcode='" + postcode + '\'' +
                    ", addressline2='" + addressline2 + '\'' +
                    ", country_id='" + country_id + '\'' +
                    ", provice_num=" + provice_num +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.country);
            dest.writeString(this.country_code);
            dest.writeString(this.state);
            dest.writeString(this.addressline1);
            dest.writeString(this.city);
            dest.writeString(this.postcode);
            dest.writeString(this.addressline2);
            dest.writeString(this.country_id);
            dest.writeInt(this.provice_num);
        }

        public AddressComponentsBean() {
        }

        /**
         * Nine reads mirror the nine writes above: eight strings, then the int. Reordering either
         * side alone would shift every later field into the wrong slot, for example putting the
         * state value into country_code.
         */
        public AddressComponentsBean(Parcel in) {
            this.country = in.readString();
            this.country_code = in.readString();
            this.state = in.readString();
            this.addressline1 = in.readString();
            this.city = in.readString();
            this.postcode = in.readString();
            this.addressline2 = in.readString();
            this.country_id = in.readString();
            this.provice_num = in.readInt();
        }
    }
}
