/*
 * Holds a search keyword and a feedback URL as plain public fields.
 */
package com.jalrirex.framework.bean.business;

import com.jalrirex.bean.BaseBean;

public class EmptyRecommendBean extends BaseBean {

    public String keyword;
    public String feedBackUrl;

}
