/*
 * Plain response holder carrying a single keyword string, with no behavior.
 */
package com.jalrirex.bean.response.product;

public class DefaultWordBean {
    public String keyword;
}
