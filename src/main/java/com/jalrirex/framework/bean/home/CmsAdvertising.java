/*
 * Holds a display count and a list of CmsAdvertisingPit entries.
 */
package com.jalrirex.framework.bean.home;

import java.util.List;

public class CmsAdvertising {

    public int display_count;
    public List<CmsAdvertisingPit> list;

}
