/*
 * Result holder with an int status and a message; SUCCESS_STATUS holds 1 as the value to compare
 * status against.
 */
package com.jalrirex.framework.bean.order;

public class StatusResultBean extends com.jalrirex.bean.BaseBean {

    public int status;
    public String msg;

    public static int SUCCESS_STATUS = 1;
}
