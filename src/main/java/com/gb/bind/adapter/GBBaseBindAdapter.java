package com.gb.bind.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.gb.bind.BindModel;
import com.gb.bind.BindViewAnalysis;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;

/**
 * 按 {@link com.gb.bind.annotations.BindItem} 绑定的适配器：每个标注方法给出一种条目类型(type)的布局(layout)，
 * 条目的类型取自 {@link MultiItemEntity#getItemType()}，绑定时调用该类型的方法 (holder, item)
 */
public abstract class GBBaseBindAdapter<T, K extends RecyclerView.ViewHolder> extends BaseQuickAdapter<T, K> {

    private HashMap<Integer, BindModel> bindModels;

    public GBBaseBindAdapter(List<T> data) {
        super(data);
    }

    private HashMap<Integer, BindModel> getBindModels() {
        if (bindModels == null) {
            try {
                bindModels = BindViewAnalysis.parse(this);
            } catch (Exception e) {
                throw new IllegalStateException("BindItem parse failed: " + getClass().getName(), e);
            }
        }
        return bindModels;
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        if (item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        }
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BindModel model = getBindModels().get(viewType);
        if (model == null) {
            throw new IllegalStateException("No @BindItem for type " + viewType + " in " + getClass().getName());
        }
        return (K) new BaseViewHolder(getItemView(model.layout, parent));
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        BindModel model = getBindModels().get(helper.getItemViewType());
        if (model == null) {
            return;
        }
        try {
            model.method.setAccessible(true);
            model.method.invoke(this, helper, item);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
