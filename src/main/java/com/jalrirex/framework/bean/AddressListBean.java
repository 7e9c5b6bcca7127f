package com.jalrirex.framework.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListBean {
    public List<AddressBean> address_list;

    public List<AddressBean> getAddressList() {
        return address_list;
    }

    /**
     * 默认地址：标记为默认的地址，没有时取第一个
     */
    public AddressBean getDefaultAddress() {
        if (address_list == null || address_list.isEmpty()) {
            return null;
        }
        for (AddressBean bean : address_list) {
            if (bean != null && bean.isDefault()) {
                return bean;
            }
        }
        return address_list.get(0);
    }

    /**
     * 一条收货地址
     */
    public static class AddressBean implements Parcelable {
        public String address_id;
        public String firstname;
        public String lastname;
        public String email;
        //电话区号、运营商号段与号码
        public String code;
        public String supplier_number;
        public String tel;
        public String addressline1;
        public String addressline2;
        public String barangay;
        public String city;
        public String province;
        public String country_id;
        public String country_code;
        public String country_name;
        public String zipcode;
        public int is_default_address;

        public AddressBean() {
        }

        protected AddressBean(Parcel in) {
            address_id = in.readString();
            firstname = in.readString();
            lastname = in.readString();
            email = in.readString();
            code = in.readString();
            supplier_number = in.readString();
            tel = in.readString();
            addressline1 = in.readString();
            addressline2 = in.readString();
            barangay = in.readString();
            city = in.readString();
            province = in.readString();
            country_id = in.readString();
            country_code = in.readString();
            country_name = in.readString();
            zipcode = in.readString();
            is_default_address = in.readInt();
        }

        public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
            @Override
            public AddressBean createFromParcel(Parcel in) {
                return new AddressBean(in);
            }

            @Override
            public AddressBean[] newArray(int size) {
                return new AddressBean[size];
            }
        };

        public boolean isDefault() {
            return is_default_address == 1;
        }

        public String getAddressId() {
            return address_id;
        }

        public String getFirstName() {
            return firstname;
        }

        public String getLastName() {
            return lastname;
        }

        public String getEmail() {
            return email;
        }

        public String getTelCode() {
            return code;
        }

        public String getSupplierNumber() {
            return supplier_number;
        }

        public String getTel() {
            return tel;
        }

        public String getAddressLine1() {
            return addressline1;
        }

        public String getAddressLine2() {
            return addressline2;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public String getCountry() {
            return country_name;
        }

        public String getCountryCode() {
            return country_code;
        }

        public String getZipcode() {
            return zipcode;
        }

        /**
         * 收件人全名
         */
        public String getFullName() {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(firstname)) {
                sb.append(firstname);
            }
            if (!TextUtils.isEmpty(lastname)) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(lastname);
            }
            return sb.toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address_id);
            dest.writeString(firstname);
            dest.writeString(lastname);
            dest.writeString(email);
            dest.writeString(code);
            dest.writeString(supplier_number);
            dest.writeString(tel);
            dest.writeString(addressline1);
            dest.writeString(addressline2);
            dest.writeString(barangay);
            dest.writeString(city);
            dest.writeString(province);
            dest.writeString(country_id);
            dest.writeString(country_code);
            dest.writeString(country_name);
            dest.writeString(zipcode);
            dest.writeInt(is_default_address);
        }
    }
}
