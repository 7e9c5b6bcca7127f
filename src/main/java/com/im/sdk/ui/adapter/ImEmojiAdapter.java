/*
 * Grid or list adapter for emoji icons. Items are appended through addEmojis, and each row shows
 * the Emojicon's drawable resource. A click passes the view and the Emojicon to the current
 * OnEmojiItemClickListener.
 */
package com.im.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.im.sdk.R;
import com.im.sdk.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

public class ImEmojiAdapter extends RecyclerView.Adapter {
	private OnEmojiItemClickListener itemClickListener;
	/**
	 * Starts empty and only grows: addEmojis appends and nothing here removes entries.
	 */
	private  List<Emojicon> emojis=new ArrayList<Emojicon>();
	private Context context;

	public ImEmojiAdapter(Context context) {
		this.context=context;
	}
	@Override
	public int getItemCount() {
		return emojis.size();
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindEmojiViewHolder((MyViewHolder)holder,position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createEmojiViewHolder(parent,viewType);
	}

	/**
	 * Appends to the existing emojis rather than replacing them, then refreshes every row; calling
	 * it twice with the same list shows the entries twice.
	 */
	public void addEmojis(List<Emojicon> emojis){
		this.emojis.addAll(emojis);
		notifyDataSetChanged();
	}

	public MyViewHolder createEmojiViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.im_item_emoji, parent, false));
	}

	public void bindEmojiViewHolder(MyViewHolder holder, int position){
		final Emojicon emoji=emojis.get(position);
		int res=emoji.getIcon();
		// A zero resource id means the entry has no icon; such rows get no image and no click
		// handler from this bind.
		if(res!=0){
			holder.image.setImageResource(emoji.getIcon());
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View view) {
					VdsAgent.onClick(this, view);
					// The listener is read at click time, so changing it later affects rows that
					// are already bound.
					OnEmojiItemClickListener listener=itemClickListener;
					if(listener!=null){
						listener.onItemViewClick(view,emoji);
					}
				}
			});
		}
	}
	public void setItemClickListener(OnEmojiItemClickListener listener){
		itemClickListener=listener;
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		public ImageView image;

		public MyViewHolder(View view) {
			super(view);
			image = view.findViewById(R.id.btnEmoji);
		}
	}
	public static interface OnEmojiItemClickListener {
		public void onItemViewClick(View view, Emojicon emoji);
	}

}
