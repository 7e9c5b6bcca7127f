/*
 * Backs a list with a mutable list of ENTITY values and builds each row through three abstract
 * hooks: getItemLayoutId picks a layout for a view type, createViewHolder wraps a newly inflated
 * view, and bindViewHolder fills a holder for a position. addItems, clearItems and
 * notifyDataSetChanged re-post themselves through handler when called off the main thread, so
 * those list changes and all change notifications run on the main thread. The two mutators change
 * items only while holding lock. When clickListener is set, getView attaches a click handler that
 * reports the row position stored on the item view.
 */
package adapter;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrirex.R;

import java.util.ArrayList;
import java.util.List;

import com.jalrirex.util.MessageCallback;
import com.jalrirex.util.MessageCallbacks;
import com.jalrirex.util.MessageHandler;

/**
 * Adapter封装
 * @param <ENTITY> 数据类
 */
@Deprecated
public abstract class BaseListAdapter<ENTITY> extends BaseAdapter implements MessageCallback {
    /**
     * 上下文
     */
    public Context context;

    public LayoutInflater inflater;

    /**
     * 数据表
     */
    public List<ENTITY> items;

    /**
     * 数据异步同步锁
     */
    public final Object lock = new Object();

    /**
     * 异步消息转发处理
     */
    public MessageHandler handler = new MessageHandler(this);

    /**
     * Passes each incoming message, together with this adapter, to MessageCallbacks; handleMessage
     * below does the same for the handler callback.
     */
    @Override
    public void dispatchMessage(Message msg) {
        MessageCallbacks.dispatchMessage(this, msg);
    }

    /**
     * 构造函数
     */
    public BaseListAdapter(Context context) {
        this.context = context;
        // The inflater is created once here and reused by every getView call.
        this.inflater = LayoutInflater.from(context);

        // Starts non-null so getCount and getItem work before any data arrives; setItems can still
        // replace it with null.
        items = new ArrayList<ENTITY>();
    }

    /**
     * 追加数据
     */
    public final void addItems(final List<ENTITY> items) {
        // Off the main thread, the same call is queued on handler and this call returns without
        // touching items. The caller's list is captured by reference, so later changes to it show
        // up when the post runs.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BaseListAdapter.this.addItems(items);
                }
            });
            return;
        }

        synchronized (lock) {
            // setItems may have left items null, so a new list is made before appending; a null
            // argument makes addAll throw.
            if (null == this.items) {
                this.items = new ArrayList<ENTITY>();
            }

            this.items.addAll(items);
        }

        // Called outside the lock; on the main thread this goes straight to the base adapter.
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clearItems() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BaseListAdapter.this.clearItems();
                }
            });
            return;
        }

        synchronized (lock) {
            // A null list is left as it is, but the change notification still fires.
            if (null != items) {
                items.clear();
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public final void setItems(List<ENTITY> items) {
        // Stores the caller's list itself, with no thread hop and no lock; only the notification
        // is moved to the main thread when needed.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 监听器
     */
    public OnItemClickListener clickListener;

    /**
     * 设置监听器
     */
    public final void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getCount() {
        // A null items list counts as empty, so no rows are shown.
        return null == items ? 0 : items.size();
    }

    @Override
    public ENTITY getItem(int i) {
        // Null list or out-of-range lookups return null instead of throwing; with three items,
        // getItem(3) and getItem(-1) both give null.
        return null == items || i < 0 || i >= items.size() ? null : items
                .get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup viewGroup) {
        int viewType = getItemViewType(position);

        ViewHolder holder;
        // 只有类型为0且有可复用的View时才复用，其余情况重新创建
        if (0 != viewType || null == view) {
            // For example, a row of type 2 is always inflated again even when a recycled view is
            // supplied, while a type-0 row with a recycled view is only rebound.
            int layoutId = getItemLayoutId(viewType);

            // A non-positive layout id makes getView return null for that row and skips binding.
            if (layoutId <= 0) {
                return null;
            }

            view = inflater.inflate(layoutId, viewGroup, false);

            holder = createViewHolder(view, viewType);
        } else {
            // Relies on the recycled view carrying a ViewHolder tag from an earlier getView call;
            // any other tag fails the cast.
            holder = (ViewHolder) view.getTag();
        }

        bindViewHolder(holder, getItemViewType(position), position);

        // The position is stored under a keyed tag, separate from the holder tag, and a new
        // listener is attached on each bind so a click reads the current position.
        if (null != holder.itemView && null != clickListener) {
            holder.itemView.setTag(R.id.position, position);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked again because the listener may be cleared after the row was bound.
                    if(null != clickListener) {
                        clickListener.onItemClick(view, (int)view.getTag(R.id.position));
                    }
                }
            });
        }

        return view;
    }

    /**
     * 获取适配器显示Item布局id
     */
    public abstract int getItemLayoutId(int itemType);

    /**
     * 初始化holder
     */
    public abstract void bindViewHolder(ViewHolder holder, int viewType, int position);

    /**
     * 创建ViewHolder
     */
    public abstract ViewHolder createViewHolder(View view, int viewType);

    @Override
    public boolean handleMessage(Message msg) {
        return MessageCallbacks.handleMessage(this, msg);
    }

    @Override
    public void notifyDataSetChanged() {
        // Main-thread calls notify at once; other threads re-post this same method, which then
        // takes the first branch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.notifyDataSetChanged();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BaseListAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 点击监听
     */
    public interface OnItemClickListener {
        /**
         * 点击事件
         */
        void onItemClick(View view, int position);
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder {
        public View itemView;

        public ViewHolder(View view) {
            // Tagging the view with its holder lets getView recover the holder when the view is
            // recycled.
            view.setTag(this);

            itemView = view;
        }
    }
}
