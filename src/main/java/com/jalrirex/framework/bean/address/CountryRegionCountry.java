/*
 * Parcelable address record for a country entry, with short field names, that also serves as a
 * KeyedItem whose key is stored in k. Equality compares n case-insensitively. writeToParcel and
 * the Parcel constructor must keep the same field order, because a parcel carries no field names.
 */
package com.jalrirex.framework.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;


public class CountryRegionCountry implements Parcelable, KeyedItem {
    public String id;
    public String n;
    public String rc;
    public String c;
    public String k;
    public int    zc;
    public String cod;
    public int    n_con;
    public List<String>  n_sup;
    public List<Integer> n_scut;

    /**
     * reset does nothing here; the KeyedItem key is read and written directly through k.
     */
    @Override
    public final void reset() {
    }

    @Override
    public final void setKey(String key) {
        this.k = key;
    }

    @Override
    public final String getKey() {
        return this.k;
    }

    public CountryRegionCountry() {
    }

    /**
     * Two entries are equal when n matches ignoring case, for example "France" and "FRANCE";
     * otherwise, or when n is null, only the same instance counts as equal, through Object.equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CountryRegionCountry) {
            CountryRegionCountry o = (CountryRegionCountry) obj;
            if (n != null && n.equalsIgnoreCase(o.n)) {
                return true;
            }
        }
        return super.equals(obj);
    }

    @Override
    public final String toString() {
        return "CountryRegionCountry{" +
                "id='" + id + '\'' +
                ", n='" + n + '\'' +
                ", rc='" + rc + '\'' +
                ", c='" + c + '\'' +
                ", k='" + k + '\'' +
                ", zc=" + zc +
                ", cod=" + cod +
                ", n_con=" + n_con +
                ", n_sup=" + n_sup +
                ", n_scut=" + n_scut +
                '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The order is id, n, rc, c, k, zc, cod, n_con, n_sup, n_scut, and the Parcel constructor
     * reads in exactly this order.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.n);
        dest.writeString(this.rc);
        dest.writeString(this.c);
        dest.writeString(this.k);
        dest.writeInt(this.zc);
        dest.writeString(this.cod);
        dest.writeInt(this.n_con);
        dest.writeStringList(this.n_sup);
        dest.writeList(this.n_scut);
    }

    public CountryRegionCountry(Parcel in) {
        this.id = in.readString();
        this.n = in.readString();
        this.rc = in.readString();
        this.c = in.readString();
        this.k = in.readString();
        this.zc = in.readInt();
        this.cod = in.readString();
        this.n_con = in.readInt();
        // A null n_sup written with writeStringList comes back as null.
        this.n_sup = in.createStringArrayList();
        // n_scut is always a new list before readList fills it, so it is never null after
        // unparceling.
        this.n_scut = new ArrayList<Integer>();
        in.readList(this.n_scut, Integer.class.getClassLoader());
    }

    /**
     * Creator used by Android to rebuild entries from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CountryRegionCountry> CREATOR = new Parcelable.Creator<CountryRegionCountry>() {
        @Override
        public CountryRegionCountry createFromParcel(Parcel source) {
            return new CountryRegionCountry(source);
        }

        @Override
        public CountryRegionCountry[] newArray(int size) {
            return new CountryRegionCountry[size];
        }
    };
}
