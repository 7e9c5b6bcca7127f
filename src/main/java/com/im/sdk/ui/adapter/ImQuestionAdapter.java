/*
 * Adapter for the questions offered in the chat screen. Rows are TextViews filled from
 * QuestionBean content and appended with addQuestions. Whether rows are enabled depends on both
 * the caller's flag and the SDK state: the SDK must report ready and IMSdk.questionsDisabled must
 * be false. A click reports the question and the current enabled flag to the listener.
 */
package com.im.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.IMSdk;
import com.im.sdk.R;
import com.im.sdk.bean.QuestionBean;

import java.util.ArrayList;

public class ImQuestionAdapter extends RecyclerView.Adapter {
	public OnItemClickListener itemClickListener;
	private  ArrayList<QuestionBean> questions=new ArrayList<QuestionBean>();
	private Context context;
	private boolean enabled=true;

	public ImQuestionAdapter(Context context){
		this.context=context;
		// With no SDK instance the flag stays true. Otherwise rows start enabled only if the SDK
		// is ready and questions are not disabled globally.
		if (IMSdk.instance() != null) {
			enabled=IMSdk.instance().isReady() && !IMSdk.questionsDisabled;
		}
	}
	@Override
	public int getItemCount() {
		return questions.size();
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindQuestionViewHolder((MyViewHolder)holder,position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createQuestionViewHolder(parent,viewType);
	}

	/**
	 * The caller's flag is ANDed with the SDK state, so passing true still leaves rows disabled
	 * while the SDK is not ready or questionsDisabled is set.
	 */
	public void setItemsEnabled(boolean enabled){
		this.enabled=enabled&&IMSdk.instance().isReady() && !IMSdk.questionsDisabled;
		notifyDataSetChanged();
	}

	public void setItemClickListener(OnItemClickListener listener){
		itemClickListener=listener;
	}

	/**
	 * Appends to the current questions instead of replacing them.
	 */
	public void addQuestions(ArrayList<QuestionBean> questions){
		this.questions.addAll(questions);
		notifyDataSetChanged();
	}

	public MyViewHolder createQuestionViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.im_item_question, parent, false));
	}

	public void bindQuestionViewHolder(MyViewHolder holder, int position){
		final QuestionBean question =questions.get(position);
		holder.text.setText(question.getQuestionContent());
		holder.text.setEnabled(enabled);
		// The click handler is set on the TextView, which is also the whole row. The enabled value
		// it passes is read from the field at click time, not at bind time, so the listener gets
		// the latest state.
		holder.text.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				OnItemClickListener listener=itemClickListener;
				if(listener!=null){
					listener.onItemClick(view, question,enabled);

				}

			}
		});
	}


	public class MyViewHolder extends RecyclerView.ViewHolder {
		public TextView text;

		public MyViewHolder(View view) {
			super(view);
			// The inflated im_item_question root must itself be a TextView, or this cast throws.
			text = (TextView) view;
		}
	}
	public static interface OnItemClickListener {
		public void onItemClick(View view, QuestionBean question,boolean enabled);
	}

}
