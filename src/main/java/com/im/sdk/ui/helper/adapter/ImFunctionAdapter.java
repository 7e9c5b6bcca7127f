package com.im.sdk.ui.helper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.im.sdk.R;
import com.im.sdk.intf.IFunctionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ===========================================================
 * 描   述：会话页“更多功能”面板：图片、评价、订单、发送聊天记录，点击交给 IFunctionListener
 * ===========================================================
 */
public class ImFunctionAdapter extends RecyclerView.Adapter<ImFunctionAdapter.FunctionHolder> {

    public static final int FUNCTION_ATTACHMENT = 1;
    public static final int FUNCTION_EVALUATE = 2;
    public static final int FUNCTION_ORDER = 3;
    public static final int FUNCTION_EMAIL = 4;

    private final Context context;
    private final List<FunctionItem> functions = new ArrayList<>();
    private IFunctionListener functionListener;

    public ImFunctionAdapter(Context context) {
        this.context = context;
    }

    public void setFunctionListener(IFunctionListener functionListener) {
        this.functionListener = functionListener;
    }

    /**
     * 刷新功能列表
     */
    public void refreshFunctions() {
        functions.clear();
        functions.add(new FunctionItem(FUNCTION_ATTACHMENT, R.drawable.im_ic_function_photo, R.string.im_function_photo));
        functions.add(new FunctionItem(FUNCTION_EVALUATE, R.drawable.im_ic_function_rate, R.string.im_function_rate));
        functions.add(new FunctionItem(FUNCTION_ORDER, R.drawable.im_ic_function_order, R.string.im_function_order));
        functions.add(new FunctionItem(FUNCTION_EMAIL, R.drawable.im_ic_function_email, R.string.im_function_email));
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FunctionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FunctionHolder(LayoutInflater.from(context).inflate(R.layout.im_item_function, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FunctionHolder holder, int position) {
        final FunctionItem item = functions.get(position);
        holder.icon.setImageResource(item.icon);
        holder.name.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFunctionClick(item.type);
            }
        });
    }

    private void onFunctionClick(int type) {
        IFunctionListener listener = functionListener;
        if (listener == null) {
            return;
        }
        switch (type) {
            case FUNCTION_ATTACHMENT:
                listener.selectAttachment();
                break;
            case FUNCTION_EVALUATE:
                listener.onEvaluate();
                break;
            case FUNCTION_ORDER:
                listener.selectOrder();
                break;
            case FUNCTION_EMAIL:
                listener.sendEmail();
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return functions.size();
    }

    static final class FunctionItem {
        final int type;
        @DrawableRes
        final int icon;
        @StringRes
        final int name;

        FunctionItem(int type, @DrawableRes int icon, @StringRes int name) {
            this.type = type;
            this.icon = icon;
            this.name = name;
        }
    }

    static final class FunctionHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        FunctionHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_function_icon);
            name = itemView.findViewById(R.id.tv_function_name);
        }
    }
}
