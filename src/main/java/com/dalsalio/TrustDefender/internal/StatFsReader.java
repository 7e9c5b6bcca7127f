/*
 * Reads a file system's block size and block count for a path through reflection on the system
 * StatFs class, so the code still runs when that class or any of its methods is absent. The class
 * and its six getter methods are looked up once, in static initialisers that run in order, so the
 * class is known before the method lookups use it. Each instance wraps one StatFs object built
 * from the constructor's path. Each getter tries the long-returning method first, then the
 * int-returning one, and returns 0 when neither gives a value.
 */
package com.dalsalio.TrustDefender.internal;

import java.lang.reflect.Method;

import javax.annotation.Nullable;

class StatFsReader extends ReflectionHelper {
    private static final String tag = Logger.getTag(StatFsReader.class);
    /**
     * Null when the class lookup fails; the constructor checks for that case.
     */
    private static final Class<?> statFsClass;
    static {
        statFsClass = ReflectionHelper.findClass(ReflectionHelper.SystemClass.STAT_FS);
    }

    /**
     * Any of these may be null when the method is not found, so each getter checks before
     * invoking.
     */
    private static final Method blockSizeMethod;
    private static final Method blockSizeLongMethod;
    static final Method availableBlocksMethod;
    static final Method availableBlocksLongMethod;
    private static final Method blockCountMethod;
    private static final Method blockCountLongMethod;
    static {
        blockSizeMethod = ReflectionHelper.findMethod(statFsClass, "getBlockSize");
        blockSizeLongMethod = ReflectionHelper.findMethod(statFsClass, "getBlockSizeLong");
        availableBlocksMethod = ReflectionHelper.findMethod(statFsClass, "getAvailableBlocks");
        availableBlocksLongMethod = ReflectionHelper.findMethod(statFsClass, "getAvailableBlocksLong");
        blockCountMethod = ReflectionHelper.findMethod(statFsClass, "getBlockCount");
        blockCountLongMethod = ReflectionHelper.findMethod(statFsClass, "getBlockCountLong");
    }
    /**
     * Null when no StatFs class was found; otherwise it holds whatever newInstance returned for
     * the path.
     */
    @Nullable
    final Object statFsTarget;

    public StatFsReader(String path) {
        // if there is no StatFs class, then there are no instances
        if (null == statFsClass) {
            statFsTarget = null;
        } else {
            statFsTarget = ReflectionHelper.newInstance(
                    statFsClass, new Class[]{String.class}, new Object[]{path});
        }
    }

    /**
     * Example: if the long method is missing or returns null and the int method returns 4096, the
     * result is 4096 widened to long.
     */
    public final long getBlockSize() {
        Long tempBlockSize;
        // Prefer the long variant
        if (null != blockSizeLongMethod) {
            tempBlockSize = (Long)ReflectionHelper.invoke(statFsTarget, blockSizeLongMethod);
            if (null != tempBlockSize) {
                return tempBlockSize;
            }
        }
        // Fall back to the int variant
        if (null != blockSizeMethod) {
            Integer value = (Integer)ReflectionHelper.invoke(statFsTarget, blockSizeMethod);
            if (null != value) {
                // The Integer is unboxed and widened to long on return.
                return value;
            }
        }
        // neither variant gave a value
        return 0L;
    }

    /**
     * Uses the same two-step lookup as getBlockSize, but with the block-count getters.
     */
    public final long getBlockCount() {
        Long tempBlockCount;
        // Prefer the long variant
        if (null != blockCountLongMethod) {
            tempBlockCount = (Long)ReflectionHelper.invoke(statFsTarget, blockCountLongMethod);
            if (null != tempBlockCount) {
                return tempBlockCount;
            }
        }
        // Fall back to the int variant
        if (null != blockCountMethod) {
            Integer value = (Integer)ReflectionHelper.invoke(statFsTarget, blockCountMethod);
            if (null != value) {
                return value;
            }
        }
        // neither variant gave a value
        return 0L;
    }
}
