/*
 * Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper), which is not
 * published on Maven Central. Only the members this app calls: the crop window rectangle, the
 * bounds of the image it may move in, and drawing the window over the image.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 裁剪框覆盖层：框外半透明遮罩，框上白色边线。
 */
public class CropOverlayView extends View {

    private final RectF cropWindowRect = new RectF();
    private final float[] boundsPoints = new float[8];
    private int viewWidth;
    private int viewHeight;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        backgroundPaint.setColor(Color.argb(119, 0, 0, 0));
    }

    /** 当前裁剪框（副本） */
    public RectF getCropWindowRect() {
        return new RectF(cropWindowRect);
    }

    public void setCropWindowRect(RectF rect) {
        cropWindowRect.set(rect);
    }

    /** 图片四个角在视图中的坐标（x0,y0..x3,y3）和视图尺寸：裁剪框不能超出这些边界 */
    public void setBounds(float[] boundsPoints, int viewWidth, int viewHeight) {
        if (boundsPoints == null || boundsPoints.length < 8) {
            java.util.Arrays.fill(this.boundsPoints, 0);
        } else {
            System.arraycopy(boundsPoints, 0, this.boundsPoints, 0, 8);
        }
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    /** 图片边界的外接矩形，限制在视图内 */
    public RectF getImageBounds() {
        float left = Math.min(Math.min(boundsPoints[0], boundsPoints[2]), Math.min(boundsPoints[4], boundsPoints[6]));
        float top = Math.min(Math.min(boundsPoints[1], boundsPoints[3]), Math.min(boundsPoints[5], boundsPoints[7]));
        float right = Math.max(Math.max(boundsPoints[0], boundsPoints[2]), Math.max(boundsPoints[4], boundsPoints[6]));
        float bottom = Math.max(Math.max(boundsPoints[1], boundsPoints[3]), Math.max(boundsPoints[5], boundsPoints[7]));
        return new RectF(Math.max(0, left), Math.max(0, top),
                viewWidth > 0 ? Math.min(viewWidth, right) : right,
                viewHeight > 0 ? Math.min(viewHeight, bottom) : bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(cropWindowRect, Path.Direction.CW);
        canvas.drawPath(outside, backgroundPaint);
        canvas.drawRect(cropWindowRect, borderPaint);
    }
}
