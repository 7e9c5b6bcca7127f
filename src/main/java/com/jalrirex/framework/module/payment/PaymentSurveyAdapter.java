package com.jalrirex.framework.module.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrirex.R;
import com.jalrirex.framework.bean.PaymentSurveyBean;

import java.util.List;

/**
 * 未支付调查的选项列表：单选，选中项为 selectedItem
 */
public class PaymentSurveyAdapter extends RecyclerView.Adapter<PaymentSurveyAdapter.ViewHolder> {

    public interface OnItemSelectListener {
        void onItemSelect(PaymentSurveyBean item);
    }

    public Context context;
    public List<PaymentSurveyBean> items;
    public PaymentSurveyBean selectedItem;
    public OnItemSelectListener onItemSelectListener;

    public PaymentSurveyAdapter(Context context, List<PaymentSurveyBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.onItemSelectListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_payment_survey, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentSurveyBean item = items.get(position);
        holder.option.setText(item.content);
        holder.option.setChecked(item.equals(selectedItem));
        holder.option.setOnClickListener(v -> {
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelect(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RadioButton option;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            option = itemView.findViewById(R.id.rb_survey_option);
        }
    }
}
