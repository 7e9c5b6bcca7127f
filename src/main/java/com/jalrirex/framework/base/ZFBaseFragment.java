package com.jalrirex.framework.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.fz.multistateview.MultiStateView;
import com.jalrirex.base.fragment.BaseFragment;
import com.jalrirex.framework.widget.MultiStatusView;


/**
 * 碎片基类
 */
@Deprecated
public abstract class ZFBaseFragment extends BaseFragment {

    public FragmentListener listener;
    public Context context;
    public MultiStatusView statusView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        }
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int contentLayoutId = getContentLayoutId();
        MultiStatusView statusView = null;
        if (contentLayoutId != 0) {
            statusView = new MultiStatusView(getActivity(), inflater.inflate(contentLayoutId, container, false));
            statusView.setNoNetworkViewResId(getNoNetworkViewResId());
            statusView.setEmptyViewResId(getEmptyViewResId());
        }
        return statusView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MultiStateView multiStateView = this.multiStateView;
        if (view instanceof MultiStatusView) {
            statusView = (MultiStatusView) view;
        } else if (multiStateView instanceof MultiStatusView) {
            statusView = (MultiStatusView) multiStateView;
        }
    }
}
