/*
 * An empty final class that holds no members or state.
 */
package com.jalrirex.framework.bean.cart;

public final class CartUtils {
}
