package com.jalrirex.framework.module.product;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.jalrirex.bean.product.DisCountBundlesBean;
import com.jalrirex.bean.product.GoodCatInfoBean;
import com.jalrirex.bean.product.IProduct;
import com.jalrirex.bean.product.Instalment;
import com.jalrirex.util.ResultUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 商品 bean 的共用逻辑：从 bean 的 JSON 字段算出展示价格、折扣、库存状态等，
 * 并为不带这些列表字段的 bean 保存界面填入的附加列表（属性、规格、标签、子项）。
 * 字段按 Java 名或 @SerializedName 的 JSON 名查找，所以不同接口的商品 bean 都能用。
 */
public final class ProductHelper {

    private static final String[] SHOP_PRICE = {"shop_price", "shopPrice", "price"};
    private static final String[] MARKET_PRICE = {"market_price", "marketPrice"};
    private static final String[] STOCK = {"goods_number", "goodsNumber", "stock", "stock_number"};
    private static final String[] ON_SALE = {"is_on_sale", "isOnSale"};
    private static final String[] DISCOUNT = {"promote_zhekou", "promoteZhekou", "saveperce", "discount"};
    private static final String[] CAT_INFO = {"cat_level_column", "catLevelColumn"};
    private static final String[] CAT_NAME = {"long_cat_name", "cat_name", "catName", "cate_name"};
    private static final String[] TITLE = {"goods_title", "goodsTitle", "goods_name", "goodsName", "description"};
    private static final String[] COLLECT = {"is_collect", "isCollect"};
    private static final String[] COLLECT_COUNT = {"collect_count", "favorite_count", "fav_count"};
    private static final String[] RATING = {"avg_rate", "avgRate", "rating", "goods_rate"};
    private static final String[] REVIEW_COUNT = {"review_count", "reviewCount", "comment_count"};
    private static final String[] IS_NEW = {"is_new", "isNew"};
    private static final String[] BRAND = {"brand_name", "brandName"};
    private static final String[] CURRENCY = {"currency", "currency_code"};
    private static final String[] END_TIME = {"end_time", "endTime", "promote_end_date"};
    private static final String[] ACTIVITY = {"activity_type", "activityType"};
    private static final String[] BUNDLES = {"is_bundles_reduction", "bundles"};
    private static final String[] INSTALMENT = {"instalment", "installment"};
    private static final String[] SHARE_URL = {"share_url", "shareUrl", "url"};
    private static final String[] SHIPPING = {"shipping_tips", "shippingText", "delivery_text", "is_free_shipping"};
    private static final String[] IMAGES = {"pictures", "images", "goods_gallery"};

    // bean 上没有对应字段时，界面填入的附加数据
    private static final Map<IProduct, Extras> EXTRAS = Collections.synchronizedMap(new WeakHashMap<IProduct, Extras>());

    private ProductHelper() {
    }

    private static final class Extras {
        List attrList;
        List specList;
        List tagList;
        List subItems;
        long updateTime;
    }

    private static Extras extras(IProduct product, boolean create) {
        Extras extras = EXTRAS.get(product);
        if (extras == null && create) {
            extras = new Extras();
            EXTRAS.put(product, extras);
        }
        return extras;
    }

    // ---------- 字段读取 ----------

    /**
     * 按名字（Java 字段名或 JSON 名）读取 bean 上第一个非空字段
     */
    static Object raw(Object bean, String... names) {
        if (bean == null) {
            return null;
        }
        for (String name : names) {
            Class<?> clazz = bean.getClass();
            while (clazz != null && clazz != Object.class) {
                for (Field field : clazz.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    SerializedName sn = field.getAnnotation(SerializedName.class);
                    if (name.equals(field.getName()) || (sn != null && name.equals(sn.value()))) {
                        try {
                            field.setAccessible(true);
                            Object value = field.get(bean);
                            if (value != null) {
                                return value;
                            }
                        } catch (IllegalAccessException ignored) {
                            // 读不到时继续找下一个名字
                        }
                    }
                }
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    static String rawString(Object bean, String... names) {
        Object value = raw(bean, names);
        return value == null ? null : String.valueOf(value);
    }

    static double rawDouble(Object bean, String... names) {
        Object value = raw(bean, names);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value != null) {
            try {
                return Double.parseDouble(String.valueOf(value).trim());
            } catch (NumberFormatException ignored) {
                // 非数字按 0
            }
        }
        return 0;
    }

    static int rawInt(Object bean, String... names) {
        return (int) Math.round(rawDouble(bean, names));
    }

    static boolean hasField(Object bean, String... names) {
        return raw(bean, names) != null;
    }

    // ---------- 价格 ----------

    public static double getPriceValue(IProduct product) {
        return rawDouble(product, SHOP_PRICE);
    }

    /**
     * 展示价格：售价，没有时为 "0"
     */
    public static String getDisplayPrice(IProduct product) {
        String price = rawString(product, SHOP_PRICE);
        return TextUtils.isEmpty(price) ? "0" : price;
    }

    public static String getMarketPrice(IProduct product) {
        String price = rawString(product, MARKET_PRICE);
        return price == null ? "" : price;
    }

    /**
     * 保留两位小数的售价
     */
    public static String getFormattedPrice(IProduct product) {
        return new BigDecimal(String.valueOf(getPriceValue(product))).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 售价低于市场价时为促销
     */
    public static boolean isOnSale(IProduct product) {
        double market = rawDouble(product, MARKET_PRICE);
        double shop = getPriceValue(product);
        return market > 0 && shop > 0 && shop < market;
    }

    /**
     * 折扣百分比：接口给出的折扣点数，没有时按 (1 - 售价/市场价) 计算
     */
    public static int getDiscountPercent(IProduct product) {
        int discount = rawInt(product, DISCOUNT);
        if (discount > 0 && discount < 100) {
            return discount;
        }
        if (!isOnSale(product)) {
            return 0;
        }
        double market = rawDouble(product, MARKET_PRICE);
        double shop = getPriceValue(product);
        return (int) Math.round((1 - shop / market) * 100);
    }

    /**
     * 折扣标签，例如 "-30%"；无折扣时为空串
     */
    public static String getPromoteLabel(IProduct product) {
        int discount = getDiscountPercent(product);
        return discount > 0 ? "-" + discount + "%" : "";
    }

    public static String getLabelText(IProduct product) {
        return getPromoteLabel(product);
    }

    public static DisCountBundlesBean getBundle(IProduct product) {
        return getDiscountBundles(product);
    }

    public static String getPromotionText(IProduct product) {
        return getPromoteLabel(product);
    }

    /**
     * 促销价：促销时为售价，否则为空串
     */
    public static String getPromotionPrice(IProduct product) {
        return isOnSale(product) ? getDisplayPrice(product) : "";
    }

    /**
     * 促销类型：1 促销，0 无
     */
    public static int getPromotionType(IProduct product) {
        return isOnSale(product) ? 1 : 0;
    }

    public static boolean isFlashSale(IProduct product) {
        return isOnSale(product) && getEndTime(product) > System.currentTimeMillis() / 1000;
    }

    public static String getSaleLabel(IProduct product) {
        return isOnSale(product) ? "SALE" : "";
    }

    public static String getGoodsTag(IProduct product) {
        if (isNewArrival(product)) {
            return "NEW";
        }
        return getSaleLabel(product);
    }

    public static String getCurrency(IProduct product) {
        String currency = rawString(product, CURRENCY);
        return currency == null ? "" : currency;
    }

    // ---------- 库存与状态 ----------

    /**
     * 库存：接口的库存字段，没有时为 -1（未知）
     */
    public static int getStock(IProduct product) {
        return hasField(product, STOCK) ? rawInt(product, STOCK) : -1;
    }

    public static int getStockCount(IProduct product) {
        return Math.max(getStock(product), 0);
    }

    /**
     * 可买数量上限：库存已知时为库存，否则不限（Integer.MAX_VALUE）
     */
    public static int getQuantityLimit(IProduct product) {
        int stock = getStock(product);
        return stock < 0 ? Integer.MAX_VALUE : stock;
    }

    /**
     * 已知库存为 0 或已下架
     */
    public static boolean isSoldOut(IProduct product) {
        if (hasField(product, ON_SALE) && rawInt(product, ON_SALE) == 0 && !"".equals(rawString(product, ON_SALE))) {
            return true;
        }
        return getStock(product) == 0;
    }

    /**
     * 可购买：有商品 id 且未售罄
     */
    public static boolean isEnabled(IProduct product) {
        Object id = raw(product, "goods_id", "goodsId");
        return id != null && !TextUtils.isEmpty(String.valueOf(id)) && !isSoldOut(product);
    }

    public static String getStatusText(IProduct product) {
        return isSoldOut(product) ? "Sold Out" : "";
    }

    public static boolean isNewArrival(IProduct product) {
        return rawInt(product, IS_NEW) == 1;
    }

    public static boolean isCollected(IProduct product) {
        return rawInt(product, COLLECT) == 1;
    }

    public static int getCollectCount(IProduct product) {
        return rawInt(product, COLLECT_COUNT);
    }

    public static double getRating(IProduct product) {
        return rawDouble(product, RATING);
    }

    public static int getReviewCount(IProduct product) {
        return rawInt(product, REVIEW_COUNT);
    }

    public static long getEndTime(IProduct product) {
        return (long) rawDouble(product, END_TIME);
    }

    public static int getActivityType(IProduct product) {
        return rawInt(product, ACTIVITY);
    }

    // ---------- 分类、标题 ----------

    public static GoodCatInfoBean getGoodCatInfo(IProduct product) {
        Object info = raw(product, CAT_INFO);
        return info instanceof GoodCatInfoBean ? (GoodCatInfoBean) info : null;
    }

    public static String getCatName(IProduct product) {
        String name = rawString(product, CAT_NAME);
        return name == null ? "" : name;
    }

    public static String getBrandName(IProduct product) {
        String name = rawString(product, BRAND);
        return name == null ? "" : name;
    }

    public static String getDisplayTitle(IProduct product) {
        String title = rawString(product, TITLE);
        return title == null ? "" : title;
    }

    /**
     * 副标题：分类名
     */
    public static String getSubtitle(IProduct product) {
        return getCatName(product);
    }

    public static String getShareUrl(IProduct product) {
        String url = rawString(product, SHARE_URL);
        return url == null ? "" : url;
    }

    /**
     * 分享文字：标题加分享链接
     */
    public static String getShareText(IProduct product) {
        String title = getDisplayTitle(product);
        String url = getShareUrl(product);
        if (TextUtils.isEmpty(url)) {
            return title;
        }
        return TextUtils.isEmpty(title) ? url : title + " " + url;
    }

    public static String getShippingText(IProduct product) {
        String text = rawString(product, SHIPPING);
        return text == null ? "" : text;
    }

    public static Instalment getInstalment(IProduct product) {
        Object value = raw(product, INSTALMENT);
        return value instanceof Instalment ? (Instalment) value : null;
    }

    /**
     * 满减/组合优惠：bean 自带的优惠字段，没有时取附加子项中的第一个
     */
    public static DisCountBundlesBean getDiscountBundles(IProduct product) {
        Object value = raw(product, BUNDLES);
        if (value instanceof DisCountBundlesBean) {
            return (DisCountBundlesBean) value;
        }
        Extras extras = extras(product, false);
        if (extras != null && extras.subItems != null) {
            for (Object item : extras.subItems) {
                if (item instanceof DisCountBundlesBean) {
                    return (DisCountBundlesBean) item;
                }
            }
        }
        return null;
    }

    // ---------- 附加列表 ----------

    private static List listField(IProduct product, String... names) {
        Object value = raw(product, names);
        return value instanceof List ? (List) value : null;
    }

    public static List getAttrList(IProduct product) {
        Extras extras = extras(product, false);
        if (extras != null && extras.attrList != null) {
            return extras.attrList;
        }
        List list = listField(product, "multi_attr", "attr_list", "attrList");
        return list != null ? list : new ArrayList();
    }

    public static void setAttrList(IProduct product, List attrList) {
        Extras extras = extras(product, true);
        extras.attrList = attrList;
        extras.updateTime = System.currentTimeMillis();
    }

    public static List getSpecList(IProduct product) {
        Extras extras = extras(product, false);
        if (extras != null && extras.specList != null) {
            return extras.specList;
        }
        List list = listField(product, "spec_list", "specList", "size_list");
        return list != null ? list : new ArrayList();
    }

    public static List getColorList(IProduct product) {
        List list = listField(product, "color_list", "colorList", "colors");
        return list != null ? list : new ArrayList();
    }

    public static List getTagList(IProduct product) {
        Extras extras = extras(product, false);
        if (extras != null && extras.tagList != null) {
            return extras.tagList;
        }
        List list = listField(product, "tags", "tag_list");
        return list != null ? list : new ArrayList();
    }

    public static void setTagList(IProduct product, List tagList) {
        Extras extras = extras(product, true);
        extras.tagList = tagList;
        extras.updateTime = System.currentTimeMillis();
    }

    public static List getImageList(IProduct product) {
        List list = listField(product, IMAGES);
        if (list != null) {
            return list;
        }
        List<String> images = new ArrayList<>();
        String image = product.getImageUrl();
        if (!TextUtils.isEmpty(image)) {
            images.add(image);
        }
        return images;
    }

    public static List getPromotionList(IProduct product) {
        List list = listField(product, "promotion_list", "promotions", "promote_list");
        return list != null ? list : new ArrayList();
    }

    public static void setSubItems(IProduct product, List subItems) {
        Extras extras = extras(product, true);
        extras.subItems = subItems;
        extras.updateTime = System.currentTimeMillis();
    }

    /**
     * 尺码文字：规格列表逗号连接
     */
    public static String getSizeText(IProduct product) {
        List specs = getSpecList(product);
        StringBuilder sb = new StringBuilder();
        for (Object spec : specs) {
            if (spec == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(spec);
        }
        return sb.toString();
    }

    /**
     * 附加数据最后一次修改的时间（毫秒），没有时为 0
     */
    public static long getUpdateTime(IProduct product) {
        Extras extras = extras(product, false);
        return extras == null ? 0 : extras.updateTime;
    }

    /**
     * 从另一件商品复制：同类 bean 复制非空字段，附加列表一并复制
     */
    public static void copyFrom(IProduct target, IProduct source) {
        if (target == null || source == null || target == source) {
            return;
        }
        ResultUtils.copyProperties(target, source);
        Extras from = extras(source, false);
        if (from != null) {
            Extras to = extras(target, true);
            to.attrList = from.attrList;
            to.specList = from.specList;
            to.tagList = from.tagList;
            to.subItems = from.subItems;
            to.updateTime = System.currentTimeMillis();
        }
    }

    /**
     * 统计用的商品属性
     */
    public static Map<String, Object> getProperties(IProduct product) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("goods_id", nonNull(rawString(product, "goods_id", "goodsId")));
        map.put("goods_sn", nonNull(rawString(product, "goods_sn", "goodsSn")));
        map.put("goods_name", getDisplayTitle(product));
        map.put("price", getPriceValue(product));
        map.put("market_price", rawDouble(product, MARKET_PRICE));
        map.put("category", getCatName(product));
        map.put("discount", getDiscountPercent(product));
        return map;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    static Map<String, Object> emptyMap() {
        return new HashMap<>();
    }

    /** 价格类型为促销价（显示划线原价、售价标红） */
    public static boolean isPromotionPrice(int priceType) {
        return com.jalrirex.util.PriceTypeUtils.isShowMarketPrice(priceType);
    }

    public static boolean isPromotionPrice(String priceType) {
        return isPromotionPrice(com.jalrirex.util.ParseUtil2.toInt(priceType, 0));
    }

    /**
     * 满减文案：把 {discount}、{full_amount}、{full_number} 换成本次活动的值；
     * 折扣类型 1 时 discount 是百分比，其余是按币种显示的金额
     */
    public static String formatDiscountText(String text, String discount, String fullAmount, String fullNumber,
                                            String currencyType, int discountType) {
        if (text == null) {
            return "";
        }
        com.jalrirex.framework.remote.model.CurrencyManager currency = com.jalrirex.framework.remote.model.CurrencyManager.getInstance();
        String discountText = discount == null ? "" : (discountType == 1 ? discount + "%" : currency.formatStringDefault(discount, 1));
        String amountText = fullAmount == null ? "" : currency.formatStringDefault(fullAmount, 1);
        return text.replace("{discount}", discountText)
                .replace("{full_amount}", amountText)
                .replace("{full_number}", fullNumber == null ? "" : fullNumber);
    }

    // issue 9: 9m（泳装搭配）
    /** 卡片换成同款另一颜色的商品：编号、图片、价格、库存取自 source */
    public static void replaceWith(com.jalrirex.bean.product.ProductBean target, com.jalrirex.bean.product.ProductBean source) {
        if (target == null || source == null) {
            return;
        }
        target.goods_id = source.goods_id;
        target.goods_sn = source.goods_sn;
        target.goods_img = source.goods_img;
        target.image_url = source.image_url;
        target.shop_price = source.shop_price;
        target.market_price = source.market_price;
        target.goods_number = source.goods_number;
    }
}
