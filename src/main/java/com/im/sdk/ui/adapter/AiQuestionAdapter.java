/*
 * Shows a list of question strings and reports the tapped question's text to an optional listener.
 * The list is supplied later through setQuestions, and the count stays 0 while it is null.
 * setItemsEnabled switches the enabled state of every row at once by storing a flag and rebinding
 * everything. Each bind applies that flag to both the row and its text.
 */
package com.im.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;

import java.util.List;

public class AiQuestionAdapter extends RecyclerView.Adapter{
    private List<String> questions;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    /**
     * Shared by all rows; starts true so rows are enabled until setItemsEnabled says otherwise.
     */
    private boolean enabled=true;

    public AiQuestionAdapter(@NonNull Context context){
        inflater=LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        return questions!=null?questions.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindQuestionViewHolder((QuestionViewHolder) holder,position);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createQuestionViewHolder(parent,viewType);
    }

    public void setItemClickListener(OnItemClickListener listener){
        itemClickListener=listener;
    }

    public void setItemsEnabled(boolean b) {
        enabled=b;
        notifyDataSetChanged();
    }

    /**
     * Only stores the list reference and does not notify the RecyclerView, so the caller must call
     * notifyDataSetChanged or a similar method afterwards to show the new questions.
     */
    public void setQuestions(List<String> questions) {
        this.questions = questions;
    }

    @NonNull
    public QuestionViewHolder createQuestionViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionViewHolder(inflater.inflate(R.layout.im_item_ai_question,parent,false));
    }

    /**
     * The click handler holds the question string from bind time, so the listener gets the text
     * the row showed when it was last bound.
     */
    public void bindQuestionViewHolder(@NonNull QuestionViewHolder holder,int pos){
        String item=getQuestion(pos);
        holder.text.setText(item);
        holder.text.setEnabled(enabled);
        holder.itemView.setEnabled(enabled);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, item);
                }
            }
        });
    }

    /**
     * Assumes setQuestions has given a list that contains pos; there is no null or range check.
     */
    public String getQuestion(int pos){
        return questions.get(pos);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            text=itemView.findViewById(R.id.tv_question);
        }
    }
    /**
     * Receives the tapped row view and the question text shown in it.
     */
    public static interface OnItemClickListener{
        public abstract void onItemClick(View view,String content);
    }
}
