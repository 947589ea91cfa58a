package com.library.base.base;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * What every screen (activity, fragment) offers its presenter. A Java interface, so Kotlin reads the
 * activity both as {@code getViewActivity()} and as {@code viewActivity}.
 */
public interface IView {

    FragmentActivity getViewActivity();

    void showToast(String message);

    void launchActivity(Intent intent);

    void killMyself();
}
