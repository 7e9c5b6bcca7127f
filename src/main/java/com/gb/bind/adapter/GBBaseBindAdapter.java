package com.gb.bind.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gb.bind.BindModel;
import com.gb.bind.BindViewAnalysis;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注解绑定的多类型 adapter：子类用 {@link com.gb.bind.annotations.BindItem} 标出每种条目的绑定方法与布局，
 * 条目类型取自 MultiItemEntity（其余条目为 0），绑定时调用该类型的方法 (holder, item)。
 */
public abstract class GBBaseBindAdapter<T, K extends RecyclerView.ViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    private final Map<Integer, BindModel> bindModels = new HashMap<>();

    public GBBaseBindAdapter(List<T> data) {
        super(data);
        try {
            bindModels.putAll(BindViewAnalysis.parse(this));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the @BindItem methods of " + getClass().getName(), e);
        }
        for (BindModel model : bindModels.values()) {
            model.method.setAccessible(true);
            addItemType(model.type, model.layout);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        BindModel model = bindModels.get(helper.getItemViewType());
        if (model == null) {
            return;
        }
        try {
            if (model.method.getParameterTypes().length == 3) {
                // 绑定方法带条目位置 (holder, item, position)
                model.method.invoke(this, helper, item, helper.getAdapterPosition() - getHeaderLayoutCount());
            } else {
                model.method.invoke(this, helper, item);
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 是否打开条目 View 的自动绑定（子类按需返回 true）
     */
    public boolean isOpenAutoBindView() {
        return false;
    }
}
