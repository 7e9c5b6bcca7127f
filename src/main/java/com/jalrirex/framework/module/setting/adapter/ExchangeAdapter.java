package com.jalrirex.framework.module.setting.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrirex.R;
import com.jalrirex.bean.stystem.ExchangeBean;
import com.jalrirex.framework.remote.model.CurrencyManager;

/**
 * 币种列表：符号与代码，选中的一项打勾
 */
public class ExchangeAdapter extends BaseQuickAdapter<ExchangeBean, BaseViewHolder> {
    private String selectedCode;

    public ExchangeAdapter() {
        super(R.layout.item_setting_exchange);
        ExchangeBean current = CurrencyManager.getInstance().getCurrentExchange();
        selectedCode = current == null ? null : current.getCode();
    }

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExchangeBean item) {
        String code = item.getCode() == null ? "" : item.getCode().trim();
        String symbol = item.getSymbol() == null ? "" : item.getSymbol().trim();
        helper.setText(R.id.tv_exchange_name, symbol + " " + code);
        helper.setVisible(R.id.iv_exchange_selected, code.equals(selectedCode));
    }
}
