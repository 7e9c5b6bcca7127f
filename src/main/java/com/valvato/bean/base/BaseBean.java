/*
 * Abstract base type for beans, adding nothing to the Parcelable base.
 */
package com.valvato.bean.base;

public abstract class BaseBean extends BaseParcelableBean {
}
