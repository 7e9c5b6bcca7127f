/*
 * Gathers many image-request settings in a mutable builder and freezes them into an immutable
 * RequestOptions through build(). Usually with(imageView) starts a builder, chained setters each
 * assign one field and return the same builder, and build() produces the type that
 * ImageLoader.load accepts. Any field left unset keeps its default, which passes unchanged into
 * the built object. Defaults are zero, false or null, except isCacheable, which is true, and
 * cornerType, which is ALL. The copy constructor lets one configured builder seed another.
 */
package image

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType

/**
 * Holds every setting as a read-only val, so a built instance cannot be reassigned through its
 * properties. Reference values such as drawables, matrixValues, the listener and the target are
 * the same objects the builder held, so mutating them later shows up here too.
 */
class RequestOptions<T> constructor(
    val context: Context?, val fragment: Fragment?, val activity: Activity?, val targetView: View?,
    val sizeMultiplier: Float, val errorPlaceholder: Drawable?, val errorId: Int, val placeholderDrawable: Drawable?,
    val placeholderId: Int, val isCacheAble: Boolean, val overrideHeight: Int, val overrideWidth: Int,
    val fallbackDrawable: Drawable?, val fallbackId: Int, val theme: Resources.Theme?, val isAutoCloneEnabled: Boolean,
    val useUnlimitedSourceGeneratorsPool: Boolean, val onlyRetrieveFromCache: Boolean, val useAnimationPool: Boolean,
    val scaleType: ScaleType?, val imageUrl: Any?, val roundedRadius: Int, val roundedMargin: Int,
    val isCropCircle: Boolean, val isGrayScale: Boolean, val isBlur: Boolean, val fuzzyRadius: Int, val sampling: Int,
    val rotateDegree: Float, val isShowGif: Boolean, val isShowBitmap: Boolean, val cornerType: CornerType?,
    val loaderListener: RequestListener<*>?, val priority: Priority?, val diskCacheStrategy: DiskCacheStrategy?,
    val reverseDirection: Int, val isRtl: Boolean, val matrixValues: FloatArray?, val target: ImageViewTarget<T>?,
    val options: Any?, val signature: Any?
) {

    /**
     * Only some fields have a chained setter. The rest, such as activity, fragment, errorId,
     * fallbackId, theme, priority and signature, are assigned directly as properties. A builder
     * can be built more than once, and each build snapshots the values current at that moment.
     */
    class RequestOptionsBuilder {
        @JvmField
        var activity: Activity? = null
        @JvmField
        var context: Context? = null
        @JvmField
        var fragment: Fragment? = null
        var targetView: View? = null
        /**
         * sizeMultiplier, both override sizes and all resource ids start at 0, and they reach the
         * built options as 0 if never set.
         */
        var sizeMultiplier = 0f
        @JvmField
        var errorPlaceholder: Drawable? = null
        var errorId = 0
        var placeholderDrawable: Drawable? = null
        var placeholderId = 0
        /**
         * The only flag that starts true; every other Boolean here starts false.
         */
        var isCacheable = true
        var overrideHeight = 0
        var overrideWidth = 0
        var fallbackDrawable: Drawable? = null
        var fallbackId = 0
        var theme: Resources.Theme? = null
        var isAutoCloneEnabled = false
        var useUnlimitedSourceGeneratorsPool = false
        var onlyRetrieveFromCache = false
        var useAnimationPool = false
        var scaleType: ScaleType? = null
        var options: Any? = null
        var signature: Any? = null
        var imageUrl: Any? = null
        var roundedRadius = 0
        var roundedMargin = 0
        var isCropCircle = false
        var isGrayScale = false
        var isBlur = false
        var fuzzyRadius = 0
        var sampling = 0
        var rotateDegree = 0f
        var isShowGif = false
        var isShowBitmap = false
        /**
         * Defaults to ALL rather than null, but setCornerType(null) can still clear it.
         */
        var cornerType: CornerType? = CornerType.ALL
        var loaderListener: RequestListener<*>? = null
        var priority: Priority? = null
        var diskCacheStrategy: DiskCacheStrategy? = null
        var reverseDirection = 0
        var isRtl = false
        var matrixValues: FloatArray? = null
        /**
         * Stored star-projected so a target of any resource type fits, which is why build()
         * returns RequestOptions<*>.
         */
        var target: ImageViewTarget<*>? = null

        constructor()

        /**
         * Used by with(). It reassigns isCacheable and cornerType to the values their initializers
         * already give, then records imageView as targetView through setView.
         */
        constructor(imageView: ImageView) {
            isCacheable = true
            cornerType = CornerType.ALL
            setView(imageView)
        }

        /**
         * Copies all fields one by one, but only the references: drawables, matrixValues, listener
         * and target are shared between the two builders. Reassigning a field on either builder
         * afterwards leaves the other one alone. The first two assignments are overwritten by the
         * later copies of isCacheable and cornerType.
         */
        constructor(builder: RequestOptionsBuilder) {
            isCacheable = true
            cornerType = CornerType.ALL
            activity = builder.activity
            context = builder.context
            fragment = builder.fragment
            targetView = builder.targetView
            sizeMultiplier = builder.sizeMultiplier
            errorPlaceholder = builder.errorPlaceholder
            errorId = builder.errorId
            placeholderDrawable = builder.placeholderDrawable
            placeholderId = builder.placeholderId
            isCacheable = builder.isCacheable
            overrideHeight = builder.overrideHeight
            overrideWidth = builder.overrideWidth
            fallbackDrawable = builder.fallbackDrawable
            fallbackId = builder.fallbackId
            theme = builder.theme
            isAutoCloneEnabled = builder.isAutoCloneEnabled
            useUnlimitedSourceGeneratorsPool = builder.useUnlimitedSourceGeneratorsPool
            onlyRetrieveFromCache = builder.onlyRetrieveFromCache
            useAnimationPool = builder.useAnimationPool
            scaleType = builder.scaleType
            imageUrl = builder.imageUrl
            roundedRadius = builder.roundedRadius
            roundedMargin = builder.roundedMargin
            isCropCircle = builder.isCropCircle
            isGrayScale = builder.isGrayScale
            isBlur = builder.isBlur
            fuzzyRadius = builder.fuzzyRadius
            sampling = builder.sampling
            rotateDegree = builder.rotateDegree
            isShowGif = builder.isShowGif
            isShowBitmap = builder.isShowBitmap
            cornerType = builder.cornerType
            loaderListener = builder.loaderListener
            priority = builder.priority
            diskCacheStrategy = builder.diskCacheStrategy
            reverseDirection = builder.reverseDirection
            isRtl = builder.isRtl
            matrixValues = builder.matrixValues
            target = builder.target
            options = builder.options
            signature = builder.signature
        }

        /**
         * Every setter assigns one field without validating its argument and returns this same
         * builder so calls can be chained.
         */
        fun setShowGif(showGif: Boolean): RequestOptionsBuilder {
            isShowGif = showGif
            return this
        }

        fun setSizeMultiplier(sizeMultiplier: Float): RequestOptionsBuilder {
            this.sizeMultiplier = sizeMultiplier
            return this
        }

        fun setTarget(target: ImageViewTarget<*>?): RequestOptionsBuilder {
            this.target = target
            return this
        }

        /**
         * Has the same effect as setTargetView, since both assign targetView; whichever is called
         * last wins.
         */
        fun setView(target: View): RequestOptionsBuilder {
            targetView = target
            return this
        }

        fun setTargetView(targetView: View): RequestOptionsBuilder {
            this.targetView = targetView
            return this
        }

        fun setUseAnimationPool(useAnimationPool: Boolean): RequestOptionsBuilder {
            this.useAnimationPool = useAnimationPool
            return this
        }

        /**
         * Builds a fresh RequestOptions from the current field values, so setters called
         * afterwards do not affect an object already built.
         */
        fun build(): RequestOptions<*> {
            // Arguments are positional and must follow the constructor's parameter order exactly.
            // Note that fragment comes before activity here. Neighbours of the same type, such as
            // overrideHeight then overrideWidth, or isCropCircle, isGrayScale and isBlur, would
            // still compile if swapped and would silently mix the settings up.
            return RequestOptions(
                context,
                fragment,
                activity,
                targetView,
                sizeMultiplier,
                errorPlaceholder,
                errorId,
                placeholderDrawable,
                placeholderId,
                isCacheable,
                overrideHeight,
                overrideWidth,
                fallbackDrawable,
                fallbackId,
                theme,
                isAutoCloneEnabled,
                useUnlimitedSourceGeneratorsPool,
                onlyRetrieveFromCache,
                useAnimationPool,
                scaleType,
                imageUrl,
                roundedRadius,
                roundedMargin,
                isCropCircle,
                isGrayScale,
                isBlur,
                fuzzyRadius,
                sampling,
                rotateDegree,
                isShowGif,
                isShowBitmap,
                cornerType,
                loaderListener,
                priority,
                diskCacheStrategy,
                reverseDirection,
                isRtl,
                matrixValues,
                target,
                options,
                signature
            )
        }

        fun setShowBitmap(showBitmap: Boolean): RequestOptionsBuilder {
            isShowBitmap = showBitmap
            return this
        }

        fun setBlur(blur: Boolean): RequestOptionsBuilder {
            isBlur = blur
            return this
        }

        fun setContext(context: Context): RequestOptionsBuilder {
            this.context = context
            return this
        }

        fun setCornerType(cornerType: CornerType?): RequestOptionsBuilder {
            this.cornerType = cornerType
            return this
        }

        fun setCropCircle(cropCircle: Boolean): RequestOptionsBuilder {
            isCropCircle = cropCircle
            return this
        }

        fun setDiskCacheStrategy(diskCacheStrategy: DiskCacheStrategy?): RequestOptionsBuilder {
            this.diskCacheStrategy = diskCacheStrategy
            return this
        }

        fun setErrorPlaceholder(errorPlaceholder: Drawable?): RequestOptionsBuilder {
            this.errorPlaceholder = errorPlaceholder
            return this
        }

        fun setGrayScale(grayScale: Boolean): RequestOptionsBuilder {
            isGrayScale = grayScale
            return this
        }

        /**
         * Takes a non-null Any of any type, unchecked here, although the field stays null when
         * this is never called.
         */
        fun setImageUrl(imageUrl: Any): RequestOptionsBuilder {
            this.imageUrl = imageUrl
            return this
        }

        /**
         * The listener is star-projected, so its resource type is not checked against the options'
         * T.
         */
        fun setLoaderListener(loaderListener: RequestListener<*>?): RequestOptionsBuilder {
            this.loaderListener = loaderListener
            return this
        }

        /**
         * Keeps the caller's array itself, not a copy. Later writes to it show up in this builder
         * and in any options built from it.
         */
        fun setMatrixValues(matrixValues: FloatArray?): RequestOptionsBuilder {
            this.matrixValues = matrixValues
            return this
        }

        fun setOptions(options: Any?): RequestOptionsBuilder {
            this.options = options
            return this
        }

        fun setOverrideHeight(overrideHeight: Int): RequestOptionsBuilder {
            this.overrideHeight = overrideHeight
            return this
        }

        fun setOverrideWidth(overrideWidth: Int): RequestOptionsBuilder {
            this.overrideWidth = overrideWidth
            return this
        }

        fun setPlaceholderDrawable(placeholderDrawable: Drawable?): RequestOptionsBuilder {
            this.placeholderDrawable = placeholderDrawable
            return this
        }

        fun setPlaceholderId(placeholderId: Int): RequestOptionsBuilder {
            this.placeholderId = placeholderId
            return this
        }

        /**
         * Stored as a plain Int; no set of allowed values is checked here.
         */
        fun setReverseDirection(reverseDirection: Int): RequestOptionsBuilder {
            this.reverseDirection = reverseDirection
            return this
        }

        /**
         * Stored as given with no normalising, so 450 stays 450 rather than becoming 90.
         */
        fun setRotateDegree(rotateDegree: Float): RequestOptionsBuilder {
            this.rotateDegree = rotateDegree
            return this
        }

        fun setRoundedMargin(roundedMargin: Int): RequestOptionsBuilder {
            this.roundedMargin = roundedMargin
            return this
        }

        fun setRoundedRadius(roundedRadius: Int): RequestOptionsBuilder {
            this.roundedRadius = roundedRadius
            return this
        }

        fun setRtl(rtl: Boolean): RequestOptionsBuilder {
            isRtl = rtl
            return this
        }

        fun setSampling(sampling: Int): RequestOptionsBuilder {
            this.sampling = sampling
            return this
        }

        fun setScaleType(scaleType: ScaleType?): RequestOptionsBuilder {
            this.scaleType = scaleType
            return this
        }

    }

    companion object {
        /**
         * Returns a builder holding imageView as targetView plus the cacheable and ALL-corner
         * defaults. Context, fragment and activity stay null until set.
         */
        fun with(imageView: ImageView): RequestOptionsBuilder {
            return RequestOptionsBuilder(imageView)
        }
    }
}
