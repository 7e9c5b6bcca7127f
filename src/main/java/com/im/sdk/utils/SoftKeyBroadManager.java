/*
 * Tracks whether the soft keyboard is showing by listening to global layout passes of a root view
 * and comparing its height with the window's visible frame. Each change between closed and open is
 * pushed to registered listeners, and show and hide requests go through the activity's
 * InputMethodManager. The keyboardOpened flag is the only state detection compares against, so it
 * decides which transitions fire.
 */
package com.im.sdk.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * 软键盘状态监听器,用于监听处理和软键盘相关的事件.
 */
public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {
   private final View targetView;
   /**
    * Starts from the constructor's isOpened value; if that disagrees with the screen, the next
    * layout pass fires the matching callback, and setIsSoftKeyboardOpened can reset it.
    */
   private boolean keyboardOpened;
   private InputMethodManager inputMethodManager;

   /**
    * 软键盘状态监听器
    *
    */
   public static abstract class SoftKeyboardStateListener {

      /**
       * Invoked if soft keyboard is opened.
       * 
       * @param keyboardHeightInPx
       *            soft keyboard height in pixels
       */
      public void onSoftKeyboardOpened(int keyboardHeightInPx) {

      }

      /**
       * Invoked if soft keyboard is closed.
       */
      public void onSoftKeyboardClosed() {

      }
   }

   /**
    * Updated only when an open is detected, so it keeps the last height after the keyboard closes.
    */
   private int lastKeyboardHeight;

   /**
    * Listeners are called in the order they were added, and a null entry is skipped.
    */
   private final List<SoftKeyboardStateListener> stateListeners = new LinkedList<>();

   public SoftKeyBroadManager(FragmentActivity activity, View activityRootView) {
      this(activity, activityRootView, false);
   }

   public SoftKeyBroadManager(FragmentActivity activity, View activityRootView, boolean isOpened) {
      this.targetView = activityRootView;
      this.keyboardOpened = isOpened;
      this.inputMethodManager = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
      // Registers this object on the root view's tree observer, so detection starts with the next
      // layout pass.
      activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
   }

   public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
      stateListeners.add(listener);
   }

   public int getLastSoftKeyboardHeightInPx() {
      return lastKeyboardHeight;
   }

   public void hideSoftKeyboard() {
      inputMethodManager.hideSoftInputFromWindow(targetView.getWindowToken(), 0);
   }

   public boolean isSoftKeyboardOpened() {
      return keyboardOpened;
   }

   @Override
   public void onGlobalLayout() {
      final Rect r = new Rect();
      //r will be populated with the coordinates of your view that area still visible.
      targetView.getWindowVisibleDisplayFrame(r);

      // Root height minus visible height, e.g. 2000 - 1200 = 800 px; it also counts any window
      // area outside the visible frame.
      final int heightDiff = targetView.getRootView().getHeight() - (r.bottom - r.top);
      // 500 px is the threshold and only crossing it flips the flag, so repeated passes on the
      // same side fire nothing and a difference of exactly 500 changes nothing.
      if (!keyboardOpened && heightDiff > 500) {
         keyboardOpened = true;
         notifyKeyboardOpened(heightDiff);
      } else if (keyboardOpened && heightDiff < 500) {
         keyboardOpened = false;
         notifyKeyboardClosed();
      }
   }

   private void notifyKeyboardClosed() {
      for (SoftKeyboardStateListener listener : stateListeners) {
         if (listener != null) {
            listener.onSoftKeyboardClosed();
         }
      }
   }

   private void notifyKeyboardOpened(int keyboardHeight) {
      this.lastKeyboardHeight = keyboardHeight;
      for (SoftKeyboardStateListener listener : stateListeners) {
         if (listener != null) {
            listener.onSoftKeyboardOpened(keyboardHeight);
         }
      }
   }

   public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
      stateListeners.remove(listener);
   }

   public void setIsSoftKeyboardOpened(boolean isSoftKeyboardOpened) {
      this.keyboardOpened = isSoftKeyboardOpened;
   }

   public void showSoftKeyboard() {
      inputMethodManager.showSoftInput(targetView, InputMethodManager.SHOW_FORCED);
   }

}
