package com.jalrirex.framework.bean.business;

import core.app.base.data.model.bean.BaseBean;

public class EmptyRecommendBean extends BaseBean {

    public String keyword;
    public String feedBackUrl;

}
