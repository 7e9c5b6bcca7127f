/*
 * Font color, name, integer size and bold/italic flags; it defines no toString.
 */
package com.im.sdk.bean.website;

public class FontBean {
    public String color;
    public String name;
    public int size;
    public boolean bold;
    public boolean italic;

}
