/*
 * Shows a list of strings one line at a time, cycling through them with a slide-up animation. init
 * inflates a layout holding a ViewFlipper and starts it. updateTexts then replaces the flipper's
 * children with one grey TextView per string.
 */
package com.valvato.hqpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.valvato.hqpay.R;

import inflater.ViewInflater;

public class MarqueeTextView extends LinearLayout {
	
	public Context context;
	public View rootView;
	public ViewFlipper flipper;

	public MarqueeTextView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
	
	public void init(){
		rootView = new ViewInflater(context).inflate(R.layout.hqpay_marquee_textview,null);
		android.widget.LinearLayout.LayoutParams rootParams = new android.widget.LinearLayout.LayoutParams
                (android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout
                        .LayoutParams.WRAP_CONTENT);
		addView(rootView, rootParams);
		// The cast requires the inflated layout to contain a ViewFlipper with this id.
		flipper = (ViewFlipper)rootView.findViewById(R.id.viewFlipper);
		flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.hqpay_slide_in_bottom));
	    flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.hqpay_slide_out_top));
	    flipper.startFlipping();
	}
	
	public void setTextArrays(String[] textArrays){
		updateTexts(textArrays);
	}
	
	public void updateTexts(String[] textArrays){
		// An empty array leaves the current lines and the flipping state as they were.
		if(textArrays.length==0) {
			return; 
		}
		if(textArrays.length==1){
			// With one line there is nothing to cycle to, so flipping is stopped and that line
			// stays put.
			flipper.stopFlipping();
		}else{
			flipper.startFlipping();
		}
		// Clearing first makes each call replace the lines rather than add to them.
		flipper.removeAllViews();
		for (int i=0;i<textArrays.length;i++){
			TextView textView = new TextView(context);
			textView.setText(textArrays[i]);
			textView.setTextColor(getResources().getColor(R.color.hqpay_color_666666));
			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout
	                .LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android
	                .widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			flipper.addView(textView,params);
		}
	}

}
