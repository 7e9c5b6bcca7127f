/*
 * Result of saving an order address: an outer error and msg, with an inner status, error code and
 * message.
 */
package com.jalrirex.framework.bean.address;

import com.jalrirex.bean.BaseBean;

public class OmsSaveOrderAddressBean extends BaseBean {
    public int error;
    public String msg;
    public OmsSaveData data;

    public static class OmsSaveData {
        public int status;
        public int error_code;
        public String msg;
    }
}
