package com.jalrirex.framework.base;

/**
 * 宿主 Activity 实现此接口时，碎片可通过 {@link ZFBaseFragment#listener} 回调宿主
 */
public interface FragmentListener {
}
