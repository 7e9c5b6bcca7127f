package com.jalrirex.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class PriceTypeUtils {

    private PriceTypeUtils() {
    }

    /**
     * 把 source 中不为 null 的字段值复制到同类的 target 中（用于把 encryptData 合并进明文数据）。
     * 基本类型字段只在 source 中不是默认值时才复制。
     */
    public static <T> void mergeFields(T target, T source) {
        if (target == null || source == null) {
            return;
        }
        Class<?> clazz = target.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || field.isSynthetic()) {
                    continue;
                }
                if (!field.getDeclaringClass().isInstance(source)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(source);
                    if (value == null) {
                        continue;
                    }
                    if (field.getType().isPrimitive() && isDefault(value)) {
                        continue;
                    }
                    field.set(target, value);
                } catch (IllegalAccessException ignored) {
                    // 无法访问的字段保持原值
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    private static boolean isDefault(Object value) {
        if (value instanceof Boolean) {
            return !((Boolean) value);
        }
        if (value instanceof Character) {
            return (Character) value == 0;
        }
        return value instanceof Number && ((Number) value).doubleValue() == 0;
    }

    /**
     * 把 AB 实验参数（af_plan_id 等）放入上报事件
     */
    public static void putAfParams(java.util.Map<String, Object> event, com.jalrirex.bean.product.AfParamsBean afParams) {
        if (event == null || afParams == null) {
            return;
        }
        event.put("af_plan_id", afParams.planid == null ? "" : afParams.planid);
        event.put("af_plan_code", afParams.plancode == null ? "" : afParams.plancode);
        event.put("af_version_id", afParams.versionid == null ? "" : afParams.versionid);
        event.put("af_bucket_id", afParams.bucketid == null ? "" : afParams.bucketid);
        event.put("af_policy", afParams.policy == null ? "" : afParams.policy);
    }

    /**
     * 同上，事件为 JSONObject 时
     */
    public static void putAfParams(org.json.JSONObject event, com.jalrirex.bean.product.AfParamsBean afParams) {
        if (event == null || afParams == null) {
            return;
        }
        java.util.Map<String, Object> map = new java.util.LinkedHashMap<>();
        putAfParams(map, afParams);
        for (java.util.Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                event.put(entry.getKey(), entry.getValue());
            } catch (org.json.JSONException ignored) {
                // key 非空，不会出现
            }
        }
    }

    /** JSONObject 的第一层键值转成 Map (值原样保留) */
    public static java.util.Map<String, Object> jsonToMap(org.json.JSONObject json) {
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        if (json == null) {
            return map;
        }
        java.util.Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    /** 总数按每页条数分成的页数（至少一页） */
    public static int getPageCount(int totalCount, int pageSize) {
        return pageSize <= 0 || totalCount <= 0 ? 1 : (totalCount + pageSize - 1) / pageSize;
    }

    /** 会员价（price_type 为 vip）时价格用会员色并显示原价 */
    public static boolean isVipPrice(String priceType) {
        return "vip".equalsIgnoreCase(priceType);
    }

    /**
     * 价格类型为 RRP（建议零售价）时，售价标红并显示 RRP 划线价
     */
    public static boolean isRrpPrice(String priceType) {
        return "rrp".equalsIgnoreCase(priceType);
    }

    /**
     * 商品卡片切换颜色：把所选颜色商品的数据（id、图片、价格等）合并到卡片的商品上
     */
    public static <T> void applyColorItem(T product, T colorItem) {
        mergeFields(product, colorItem);
    }

    /** 价格类型为划线价时显示原价 */
    public static boolean isShowMarketPrice(int priceType) {
        return priceType == 1;
    }

    /** 子品类里去掉没有 id 的项 */
    public static void filterChildNav(java.util.List<com.jalrirex.bean.product.gsonbean.CategoryBean> childNav) {
        if (childNav != null) {
            java.util.Iterator<com.jalrirex.bean.product.gsonbean.CategoryBean> iterator = childNav.iterator();
            while (iterator.hasNext()) {
                com.jalrirex.bean.product.gsonbean.CategoryBean bean = iterator.next();
                if (bean == null || bean.getCatId() == null || bean.getCatId().isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    /** 复制文字到剪贴板 */
    public static void copyText(android.content.Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", text));
        }
    }

    // 商品详情页（ProductDetailFragment）

    /**
     * 按 alpha（0 透明到 1 不透明）设置 view（工具栏）背景的透明度；图标颜色随之由白变深，经 listener 交出（旧值为图标颜色，新值为背景透明度 0-255）
     */
    public static void animateViewAlpha(android.app.Activity activity, android.view.View view, ValueChangeListener<Integer> listener,
                                        boolean tintIcons, float alpha, android.view.View statusBar) {
        int alphaValue = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        if (view != null && view.getBackground() != null) {
            view.getBackground().mutate().setAlpha(alphaValue);
        }
        if (statusBar != null && statusBar.getBackground() != null) {
            statusBar.getBackground().mutate().setAlpha(alphaValue);
        }
        if (listener != null) {
            int channel = 255 - Math.round(alphaValue * (255 - 0x2d) / 255f);
            int iconColor = tintIcons ? android.graphics.Color.rgb(channel, channel, channel) : android.graphics.Color.WHITE;
            listener.onValueChange(iconColor, alphaValue);
        }
    }

    /** 应用的通知是否打开 */
    public static boolean isNotificationEnabled(android.content.Context context) {
        return context != null && androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static int findFirstVisiblePosition(androidx.recyclerview.widget.RecyclerView recyclerView) {
        androidx.recyclerview.widget.RecyclerView.LayoutManager manager = recyclerView == null ? null : recyclerView.getLayoutManager();
        return manager instanceof androidx.recyclerview.widget.LinearLayoutManager
                ? ((androidx.recyclerview.widget.LinearLayoutManager) manager).findFirstVisibleItemPosition() : 0;
    }

    public static int findLastVisiblePosition(androidx.recyclerview.widget.RecyclerView recyclerView) {
        androidx.recyclerview.widget.RecyclerView.LayoutManager manager = recyclerView == null ? null : recyclerView.getLayoutManager();
        return manager instanceof androidx.recyclerview.widget.LinearLayoutManager
                ? ((androidx.recyclerview.widget.LinearLayoutManager) manager).findLastVisibleItemPosition() : 0;
    }

    /** 折扣价（促销价类型）：售价用高亮色并显示原价 */
    public static boolean isDiscountPrice(String priceType) {
        return com.jalrirex.framework.module.product.ProductHelper.isPromotionPrice(priceType);
    }
}
