/*
 * Holds one VideoRenderer created by StyledPlayerView.createRender and forwards size, matrix,
 * rotation, screenshot and release calls to it. initRender must run first. Until then, every
 * forwarding method does nothing and the getters return null or 0. The companion's addRenderView
 * centres a render view inside a RelativeLayout or FrameLayout and sizes it from
 * VideoDisplayConfig's display type.
 */
package com.jalrirex.video

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.jalrirex.video.render.StyledPlayerView
import com.jalrirex.video.render.VideoRenderer

import params.VideoParamsListener

import video.VideoSize

import surface.SurfaceListener

class VideoPlayerWrapper {

    private var render: VideoRenderer? = null


    fun initRender(context: Context, textureViewContainer: ViewGroup, rotate: Int, gsySurfaceListener: SurfaceListener?,
                   videoParamsListener: VideoParamsListener?) {
         // A later call replaces any renderer already held in the field.
         render = StyledPlayerView.createRender(
             context,
            textureViewContainer, rotate, gsySurfaceListener, videoParamsListener
        )
    }

    fun getRenderHeight(): Int {
        // Returns 0 both when there is no renderer and when it has no view; before layout, the
        // view's own height is also 0.
        return render?.run { renderView?.height } ?: 0
    }

    fun getRender(): VideoRenderer? {
        return render
    }

    fun getRenderView(): View? {
        return render?.renderView
    }

    fun getRenderWidth(): Int {
        return render?.run { renderView?.width } ?: 0
    }

    fun getScreenshot(): Bitmap? {
        return render?.captureBitmap()
    }

    fun release() {
        render?.release()
    }

    fun setVideoSize(videoSize: VideoSize) {
        render?.updateVideoSize(videoSize)
    }

    fun requestRenderLayout() {
        render?.renderView?.requestLayout()
    }

    fun setMvpMatrix(mvpMatrix: FloatArray?) {
        render?.setGLMVPMatrix(mvpMatrix)
    }

    fun setRenderRotation(rotation: Float) {
        (render?.renderView)?.rotation = rotation

    }


    companion object {
        fun getLayoutSize(): Int {
            // Display type 0 fills the container with MATCH_PARENT. Any other type uses
            // WRAP_CONTENT, and the same value applies to both width and height.
            return if (VideoDisplayConfig.getDisplayType() != 0) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        }
        fun addRenderView(textureViewContainer: ViewGroup, render: View?) {
            val params = getLayoutSize()
            // A container that is neither a RelativeLayout nor a FrameLayout matches no branch, so
            // the view is not added at all.
            when (textureViewContainer) {
                is RelativeLayout -> {
                    val layoutParams = RelativeLayout.LayoutParams(params, params)
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                    textureViewContainer.addView(render, layoutParams)
                }
                is FrameLayout -> {
                    val layoutParams = FrameLayout.LayoutParams(params, params)
                    layoutParams.gravity = Gravity.CENTER
                    textureViewContainer.addView(render, layoutParams)
                }
            }
        }
    }
}
