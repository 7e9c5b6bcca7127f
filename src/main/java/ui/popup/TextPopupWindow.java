/*
 * Shows a short text in a transparent, non-touchable popup above an anchor view, floats it upward
 * while fading it out, and dismisses the window when the animation ends. The constructor puts a
 * bottom-aligned TextView inside a RelativeLayout and sizes the window to the text plus
 * verticalOffset of empty space above it. Setters update the TextView and the window size
 * directly. Changes to the offset or duration only set needsRebuild, so the animation is recreated
 * lazily in showAboveAnchor. Configure the text before showing, because the window size comes from
 * the last measurement.
 */
package ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextPopupWindow extends PopupWindow {
    public Context context;
    public String text = "";
    public int textColor = Color.BLACK;
    public int textSize = 16;//单位dp
    public int slideStartY = 0;
    public int slideEndY = 60;

    public float alphaStart = 1.0f;
    public float alphaEnd = 0.0f;
    public int duration = 800;

    public int verticalOffset = 60;//垂直偏移值
    public AnimationSet animationSet;
    /**
     * Set by setVerticalOffset and setDuration, and cleared by showAboveAnchor after it rebuilds
     * the animation, or by reset.
     */
    public boolean needsRebuild = false;

    public TextView textView = null;

    public TextPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Caps the width at the given value and leaves the height unbounded, so text that wraps to
     * several lines is counted in full.
     */
    public static int measureTextHeight(TextView textView, int width) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        return textView.getMeasuredHeight();
    }

    public final AnimationSet createAnimation() {
        // Passing true makes both child animations share the set's interpolator. The duration is
        // applied to the whole set.
        animationSet = new AnimationSet(true);
        // Offsets are absolute pixels. The text stays put horizontally and moves from slideStartY
        // to -slideEndY, so with the defaults 0 and 60 it rises by 60 pixels over 800 ms while
        // alpha goes from 1 to 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, slideStartY,
                Animation.ABSOLUTE, -slideEndY);
        AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(duration);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The isShowing check skips the dismiss when the window has already been closed
                // before the animation finished.
                if (TextPopupWindow.this.isShowing()) {
                    // Posting defers the dismiss until the callback returns. The no-argument
                    // Handler runs it on the calling thread's looper.
                    new Handler().post(() -> TextPopupWindow.this.dismiss());

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return animationSet;
    }

    public final void initView() {
        RelativeLayout relativeLayout = new RelativeLayout(context);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Bottom alignment leaves the verticalOffset of extra window height above the text, which
        // gives it room to rise without being clipped.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setTextColor(textColor);
        textView.setText(text);
        textView.setLayoutParams(layoutParams);
        relativeLayout.addView(textView);
        setContentView(relativeLayout);
        // Both dimensions are unconstrained, so the measured size is the text's natural size. At
        // this point the text is the empty default.
        int m = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(m, m);
        setWidth(textView.getMeasuredWidth());
        // The height adds verticalOffset; with slideEndY equal to it, the rise ends exactly at the
        // window's top edge.
        setHeight(textView.getMeasuredHeight() + verticalOffset);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        setTouchable(false);
        setOutsideTouchable(false);
        animationSet = createAnimation();
    }

    /**
     * 复位所有属性
     */
    public void reset() {
        // Restores only the fields and rebuilds the animation. The TextView's text, color and size
        // and the window dimensions keep their values until the setters are called again.
        text = "";
        textColor = Color.BLACK;
        textSize = 16;
        slideStartY = 0;
        slideEndY = 60;
        alphaStart = 1.0f;
        alphaEnd = 0.0f;
        duration = 800;
        verticalOffset = 60;
        needsRebuild = false;
        animationSet = createAnimation();
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
        // Keeping slideEndY equal to the offset makes the rise fill the new empty space. The
        // height reuses the TextView's last measured height.
        slideEndY = verticalOffset;
        needsRebuild = true;
        setHeight(textView.getMeasuredHeight() + verticalOffset);
    }

    public void setDuration(int duration) {
        this.duration = duration;
        // Only flags a rebuild, because the current animation was created with the old duration.
        needsRebuild = true;
    }

    public void setText(String text) {
        // A null or empty text throws. Any other value resizes the window to fit it.
        if (TextUtils.isEmpty(text)) throw new IllegalArgumentException("text cannot be null.");

        this.text = text;
        textView.setText(text);
        textView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is the paint's pixel width for the text, cut down to an int. The height is
        // then measured at that width cap and verticalOffset is added on top.
        int width = (int) textView.getPaint().measureText(text);
        setWidth(width);
        int height = measureTextHeight(textView, width);
        setHeight(height + verticalOffset);

    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
        // Changing the color does not affect the size, so the window is not remeasured.
        textView.setTextColor(textColor);
    }

    public void setTextStyle(String text, int textColor, int textSize) {
        // Color and size are applied before the text, so that setText measures with the new size.
        setTextColor(textColor);
        setTextSize(textSize);
        setText(text);
    }

    public final void setTextSize(int textSize) {
        this.textSize = textSize;
        // The window is not resized here; a following setText call remeasures with the new size.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public void showAboveAnchor(View anchor) {
        // Calls made while the popup is already visible do nothing, so an animation in progress is
        // never restarted.
        if (!isShowing()) {
            // The x offset centers the popup over the anchor: a 200-pixel anchor and an 80-pixel
            // popup give 100 - 40 = 60. The y offset lifts it from below the anchor to just above
            // it: a 48-pixel anchor and a 100-pixel popup give -148.
            showAsDropDown(anchor, anchor.getWidth() / 2 - getWidth() / 2, -anchor.getHeight() - getHeight());
            if (animationSet == null || needsRebuild) {
                animationSet = createAnimation();
                needsRebuild = false;
            }
            // The animation runs on the TextView inside the window, not on the window itself, and
            // its end listener dismisses the window.
            textView.startAnimation(animationSet);
        }
    }

}
