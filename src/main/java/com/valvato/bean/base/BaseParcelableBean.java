/*
 * Marks beans as Parcelable; concrete subclasses must supply the parceling methods.
 */
package com.valvato.bean.base;

import android.os.Parcelable;

public abstract class BaseParcelableBean implements Parcelable {
}
