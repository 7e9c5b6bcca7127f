package com.dalsalio.TrustDefender.internal;

import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Query the display to get the size.
 * <ul>
 * <li>The methods are looked up via reflection.</li>
 * <li>The real size is read once at construction time and cached if it is valid.</li>
 * <li>Otherwise the raw size, getSize() and finally Display.getWidth() / Display.getHeight() are tried.</li>
 * </ul>
 */
class DisplaySize extends com.dalsalio.TrustDefender.internal.ReflectionHelper
{
    private static final String tag = Logger.getTag(DisplaySize.class);

    /**
     * Reflection classes, methods and fields.
     */
    @Nullable private static final Class<?> pointClass = ReflectionHelper.findClass(ReflectionHelper.SystemClass.POINT);
    @Nullable private static final Class<?> windowManagerClass = ReflectionHelper.findClass(ReflectionHelper.SystemClass.WINDOW_MANAGER);


    @Nullable private static final Method widthMethod = ReflectionHelper.findMethod(Display.class, "getWidth");
    @Nullable private static final Method heightMethod = ReflectionHelper.findMethod(Display.class, "getHeight");

    @Nullable private static final Method getDefaultDisplayMethod =
            ReflectionHelper.findMethod(windowManagerClass, "getDefaultDisplay");

    // reflection cache using the point class..
    @Nullable private static Method getSizeMethod;
    @Nullable private static Method getRealSizeMethod;
    @Nullable private static Method getRawWidthMethod;
    @Nullable private static Method getRawHeightMethod;

    static {
        // Without a Point class all four Point-based lookups stay null, so only getWidth() and
        // getHeight() remain as sources.
        if (pointClass != null) {
            getSizeMethod = findMethod(Display.class, "getSize", Point.class);
            getRealSizeMethod = findMethod(Display.class, "getRealSize", Point.class);
            getRawWidthMethod = findMethod(Display.class, "getRawWidth", Point.class);
            getRawHeightMethod = findMethod(Display.class, "getRawHeight", Point.class);
        }
        else {
            getRawHeightMethod = null;
            getRawWidthMethod = null;
            getRealSizeMethod = null;
            getSizeMethod = null;
        }
    }

    private Display display;
    @Nullable private Point cachedSize;

    public DisplaySize(@Nonnull AppContext.ContextHolder contextHolder) {
        // display stays null when this lookup is missing or the service is not a WindowManager;
        // both getters then return 0.
        if (getDefaultDisplayMethod != null) {
            try {
                final Object windowManager = contextHolder.context.getSystemService("window");
                if (windowManager != null && windowManager instanceof WindowManager) {
                    display = ((WindowManager) windowManager).getDefaultDisplay();
                }
            }
            catch (SecurityException ignore) {
                // ignored
            }
            catch (Exception e) {
                // Unlike SecurityException, other failures are logged; either way display is left
                // null.
                Logger.warning(tag, e.toString());
            }
        }

        // if we have a Point class, get the real size, this
        // will prevent another reflection call to get the height and width.
        Point size = null;
        if (pointClass != null && getRealSizeMethod != null) {
            final Point readSize = new Point();
            invoke(display, getRealSizeMethod, readSize);
            // A size is cached only when both sides are non-zero; otherwise every getter call
            // queries the display again.
            if (readSize.x != 0 && readSize.y != 0) {
                size = readSize;
            }
        }

        // at this point, size is either null or a valid size
        cachedSize = size;
    }

    public final int getWidth() {
        if (display == null) {
            return 0;
        }

        // cachedSize is only set in the constructor, so a cached size does not follow later
        // changes to the display.
        if (cachedSize != null) {
            return cachedSize.x;
        }

        int result = 0;

        // try the raw width method..
        if (getRawWidthMethod != null) {
            final Integer width = (Integer) invoke(display, getRawWidthMethod);
            if (width != null) {
                result = width;
            }
        }

        // A raw width of 0 counts as no answer and falls through to the next source.
        if (result != 0) {
            return result;
        }

        // fall back to getSize..
        if (getSizeMethod != null) {
            // Once getSize was found its result is returned even when 0, so getWidth() is reached
            // only when getSize is missing.
            final Point point = new Point();
            invoke(display, getSizeMethod, point);
            return point.x;
        }

        // lastly, use the original methods..
        if (widthMethod != null) {
            final Integer width = (Integer) invoke(display, widthMethod);
            if (width != null) {
                return width;
            }
        }

        // 0 when every source failed.
        return result;
    }

    /**
     * Same fallback order as getWidth(), reading y instead of x.
     */
    public final int getHeight() {
        if (display == null) {
            return 0;
        }

        if (cachedSize != null) {
            return cachedSize.y;
        }

        int result = 0;

        // try the raw height method..
        if (getRawHeightMethod != null) {
            final Integer height = (Integer) invoke(display, getRawHeightMethod);
            if (height != null) {
                result = height;
            }
        }

        if (result != 0) {
            return result;
        }

        // fall back to getSize..
        if (getSizeMethod != null) {
            final Point point = new Point();
            invoke(display, getSizeMethod, point);
            return point.y;
        }

        // lastly, use the original methods..
        if (heightMethod != null) {
            final Integer height = (Integer) invoke(display, heightMethod);
            if (height != null) {
                return height;
            }
        }

        return result;
    }
}
