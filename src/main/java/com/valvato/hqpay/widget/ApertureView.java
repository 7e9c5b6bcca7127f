/*
 * Draws four white L-shaped corner marks at the edges of the view, framing its area like a
 * viewfinder. Each mark has a horizontal arm cornerWidth long and a vertical arm cornerHeight
 * long.
 */
package com.valvato.hqpay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valvato.hqpay.utils.DisplayUtils;

public class ApertureView extends View{

	public int cornerWidth = 50;
	public int cornerHeight = 50;

	public ApertureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The 50-pixel field defaults are replaced here by 20dp, so the arm length follows screen
		// density.
		cornerWidth = DisplayUtils.dipToPx(context, 20.0F);
		cornerHeight = DisplayUtils.dipToPx(context, 20.0F);
	}

	@Override
	public void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAlpha(250);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		// The 4dp stroke is centred on each line, so along the view's edges half its width falls
		// outside the bounds.
		paint.setStrokeWidth(DisplayUtils.dipToPx(getContext(), 4.0F));
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		//top left corner
		canvas.drawLine(0, 0, cornerWidth, 0,paint);
		canvas.drawLine(0, 0, 0, cornerHeight,paint);
		//bottom left corner
		canvas.drawLine(0, height, cornerWidth, height,paint);
		canvas.drawLine(0, height, 0, height - cornerHeight,paint);
		//top right corner
		canvas.drawLine(width, 0, width - cornerWidth, 0,paint);
		canvas.drawLine(width, 0, width, cornerHeight,paint);
		//bottom right corner
		canvas.drawLine(width, height, width - cornerWidth, height,paint);
		canvas.drawLine(width, height, width, height - cornerHeight,paint);
		super.onDraw(canvas);
	}

}
