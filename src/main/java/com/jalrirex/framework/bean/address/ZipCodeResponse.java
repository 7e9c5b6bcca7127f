/*
 * Zip code response: an error and msg envelope whose data holds the codes as strings.
 */
package com.jalrirex.framework.bean.address;

import com.jalrirex.bean.BaseBean;

import java.util.List;

public class ZipCodeResponse extends BaseBean {
    public int error;
    public String msg;
    public ZipCodeBean data;

    public static class ZipCodeBean extends BaseBean {
        public List<String> zipcode;
    }
}
