/*
 * Holds a list of SKU strings as its single public field.
 */
package com.jalrirex.framework.bean.community;

import java.util.List;

public class OutfitSkuResponse {

    public List<String> skus;

}
