package com.jalrirex.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近浏览的商品：按浏览时间倒序保存在当前用户的本地数据里（同一商品只留最近一次，退出登录时清空），最多 50 个
 */
public final class RecentViewStore {
    private static final String KEY = "recent_view_goods";
    private static final int MAX_COUNT = 50;
    private static final Gson GSON = new Gson();

    private RecentViewStore() {
    }

    public static synchronized void save(RecentViewGoods goods) {
        if (goods == null || goods.getGoodsId() == null) {
            return;
        }
        goods.viewTime = System.currentTimeMillis();
        List<RecentViewGoods> list = getAll();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (goods.getGoodsId().equals(list.get(i).getGoodsId())) {
                list.remove(i);
            }
        }
        list.add(0, goods);
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        Database.userData().edit().putString(KEY, GSON.toJson(list)).apply();
    }

    public static synchronized List<RecentViewGoods> getAll() {
        String json = Database.userData().getString(KEY, null);
        List<RecentViewGoods> list = json == null ? null : GSON.fromJson(json, new TypeToken<List<RecentViewGoods>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }
}
