package app.cropper.anim;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropOverlayView;

/**
 * An {@link Animation} to animate the crop and image rectangle.<br>
 */
public final class CropWindowAnimation extends Animation implements Animation.AnimationListener {

    // Member Variables ///////////////////////////////////////////////////////////////////////////

    /** The reference to the UI view the animation to affect the crop rectangle. */
    public final CropOverlayView cropOverlayView;

    public final ImageView imageView;

    /**
     * Points hold 8 floats (four x,y pairs) and matrices hold 9 Matrix values. The current* arrays
     * are scratch buffers reused each frame.
     */
    public final float startPoints[] = new float[8];
    public final float endPoints[] = new float[8];
    public final RectF startRect = new RectF();
    public final RectF endRect = new RectF();
    public final float startMatrix[] = new float[9];
    public final float endMatrix[] = new float[9];
    public final RectF currentRect = new RectF();
    public final float currentPoints[] = new float[8];
    public final float currentMatrix[] = new float[9];

    // Constructor ////////////////////////////////////////////////////////////////////////////////

    public CropWindowAnimation(ImageView imageView, CropOverlayView cropOverlayView) {
        this.imageView = imageView;
        this.cropOverlayView = cropOverlayView;

        setDuration(300);
        // Keeps the final transformation once the 300 ms run is over.
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }

    // Animation Overridden Methods ///////////////////////////////////////////////////////////////

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Animate the 4 edges of the crop rectangle
        currentRect.left = startRect.left + ((endRect.left - startRect.left) * interpolatedTime);
        currentRect.top = startRect.top + ((endRect.top - startRect.top) * interpolatedTime);
        currentRect.right = startRect.right + ((endRect.right - startRect.right) * interpolatedTime);
        currentRect.bottom =
            startRect.bottom + ((endRect.bottom - startRect.bottom) * interpolatedTime);
        // Each value is start + (end - start) * t, so a left edge going from 100 to 200 is 125 at
        // t = 0.25. The reused currentRect is handed to the overlay on every frame.
        cropOverlayView.setCropWindowRect(currentRect);

        // Animate the bound points of the image
        for (int i = 0; i < currentPoints.length; i++) {
            currentPoints[i] =
                startPoints[i] + ((endPoints[i] - startPoints[i]) * interpolatedTime);
        }

        cropOverlayView.setBounds(currentPoints, imageView.getWidth(), imageView.getHeight());
        // Animate the 3*3 matrix
        for (int i = 0; i < currentMatrix.length; i++) {
            currentMatrix[i] =
                startMatrix[i] + ((endMatrix[i] - startMatrix[i]) * interpolatedTime);
        }
        // Set the matrix used to position the image on the ImageView
        Matrix m = imageView.getImageMatrix();
        // The nine matrix entries are interpolated one by one, then written back through
        // setImageMatrix so the view uses them.
        m.setValues(currentMatrix);
        imageView.setImageMatrix(m);

        imageView.invalidate();
        cropOverlayView.invalidate();
    }

    // AnimationListener Overridden Methods ///////////////////////////////////////////////////////

    @Override
    public void onAnimationStart(Animation animation) {
        // Do nothing.
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Every frame has already written the rect, points and matrix into the views, so after
        // clearing the animation they stay in their end state.
        imageView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Do nothing.
    }

    // Public Methods /////////////////////////////////////////////////////////////////////////////

    /**
     * Set the start state for the animation of crop and image rectangle, call before starting animation.<br>
     *
     * @param startWindowRect the image bound points before starting the animation
     */
    public void setStartState(float[] startWindowRect, Matrix startMatrix) {
        // Restart the timing so the same instance can run again. Call this before setEndState,
        // because setEndState does not reset.
        reset();

        // Exactly 8 floats are copied, as four x,y corner points. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        System.arraycopy(startWindowRect, 0, this.startPoints, 0, 8);
        // The crop rect is read from the overlay at call time, so the caller must move the crop
        // window between setStartState and setEndState, or no change is animated.
        startRect.set(cropOverlayView.getCropWindowRect());
        startMatrix.getValues(this.startMatrix);
    }

    /**
     * Set the end state for the animation of crop and image rectangle, call before starting animation.<br>
     *
     * @param endWindowRect the image bound points after ending the animation
     */
    public void setEndState(float[] endWindowRect, Matrix endMatrix) {
        System.arraycopy(endWindowRect, 0, this.endPoints, 0, 8);
        // Captures the overlay's crop rect as it is now, after the caller has applied the target
        // state.
        endRect.set(cropOverlayView.getCropWindowRect());
        endMatrix.getValues(this.endMatrix);
    }
}
