/*
 * A base dialog that shows a fragment's inflated layout in a borderless window with a transparent
 * background. onCreateView inflates the layout that subclasses name, and onActivityCreated then
 * sets up the dialog window and calls the subclass hooks initView, initListener and initData in
 * that order. Overridable getters supply animation, gravity, size and touch behaviour.
 */
package com.braderen.baselib.base;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 弹窗fragment
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnTouchListener {
  public View mContentView;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    // The shows-dialog flag is turned off around the superclass call so that the superclass skips
    // its own dialog setup, and the flag is restored afterwards; the lines that follow do that
    // setup instead.
    boolean showsDialog = getShowsDialog();
    setShowsDialog(false);
    super.onActivityCreated(savedInstanceState);
    setShowsDialog(showsDialog);
    View view = getView();
    if (view != null) {
      if (getDialog() != null) {
        getDialog().setContentView(view);
      }
    }
    FragmentActivity activity = getActivity();
    if (activity != null && getDialog() != null) {
      getDialog().setOwnerActivity(activity);
    }
    // Because the dialog is not cancelable, the key listener below is the only path by which Back
    // or Escape closes it.
    getDialog().setCancelable(false);
    getDialog().getWindow().getDecorView().setOnTouchListener(this);

    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_ESCAPE)) {
          dismiss();
          // Returning true consumes the key, so the dialog is not also closed by default handling.
          return true;
        }
        return false;
      }
    });

    if (savedInstanceState != null) {
      // This restores the dialog state that the superclass would normally restore, since its setup
      // was skipped above.
      Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
      if (dialogState != null) {
        getDialog().onRestoreInstanceState(dialogState);
      }
    }

    final Window window = getDialog().getWindow();
    // A value of -1 means no custom window animation.
    if (getAnimations() != -1) {
      window.setWindowAnimations(getAnimations());
    }

    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
    wlp.gravity = getGravity();
    wlp.width = getDialogWidth();
    wlp.height = getDialogHeight();
    if (!getInterceptOnTouchOutside()) {
      // When interception is off, this assignment replaces the whole flags field with
      // FLAG_NOT_FOCUSABLE alone.
      wlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    }
    window.setAttributes(wlp);
    // This applies the same width and height again through setLayout after the attributes are set.
    window.setLayout(getDialogWidth(), getDialogHeight());

    initView();
    initListener();
    initData();
  }
  public abstract void initView();
  public abstract void initListener();
  public abstract void initData();
  public abstract int initContentView();

  public int getAnimations() {
    return -1;
  }

  public int getGravity() {
    return Gravity.CENTER;
  }

  public int getDialogWidth() {
    return WindowManager.LayoutParams.WRAP_CONTENT;
  }

  public boolean getCanceledOnTouchOutside() {
    return false;
  }

  public boolean getInterceptOnTouchOutside() {
    return true;
  }

  public int getDialogHeight() {
    return WindowManager.LayoutParams.WRAP_CONTENT;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    if(getDialog() != null) {
      // The title feature must be requested before any content is set, and the dialog's content is
      // only set later in onActivityCreated.
      getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    mContentView = inflater.inflate(initContentView(),container,false);
    return mContentView;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // With the default getCanceledOnTouchOutside of false, every touch falls through unhandled.
    if (getCanceledOnTouchOutside() && getDialog().isShowing()) {
      dismiss();
      return true;
    }
    return false;
  }

  public void removeKeyListener() {
    getDialog().setOnKeyListener(null);
  }

  @Override
  public void show(@NonNull FragmentManager manager, @Nullable String tag) {
    try {
      // Removing this instance first stops a second show of the same instance from failing because
      // it is already added. On any exception the error is only logged and the dialog is not
      // shown.
      manager.beginTransaction().remove(this).commit();
      super.show(manager, tag);
    } catch (Exception e) {
      Log.e("xxxx", "show error : " + e);
    }
  }
}
