/*
 * Picks a background drawable for a platform code given either as an Integer or as its digit
 * string. Both overloads map 1 to shape_platform_bg_4, 3 to shape_platform_bg_3, 5 to
 * shape_platform_bg_2, and any other code, including null, to shape_platform_bg_1. Drawables are
 * loaded through the application context held by BaseApplication.
 */
package com.module.module_public.utils;

import android.graphics.drawable.Drawable;

import com.library.base.base.BaseApplication;
import com.module.module_public.R;

public final class PlatformBackgroundUtilsKt {

    public static final Drawable usePlatformGetBackground(Integer platformType) {
        Drawable drawable;
        // Codes 2 and 4 get shape_platform_bg_1 here, the same as the fallback; every comparison
        // is guarded against null before the Integer is unboxed.
        if (platformType == null || platformType != 2 && platformType != 4) {
            if (platformType != null && platformType == 5) {
                drawable = BaseApplication.getContext().getResources().getDrawable(R.drawable.shape_platform_bg_2);
            } else if (platformType == null || platformType != 3) {
                if (platformType != null && platformType == 1) {
                    drawable = BaseApplication.getContext().getResources().getDrawable(R.drawable.shape_platform_bg_4);
                } else {
                    drawable = BaseApplication.getContext().getResources().getDrawable(R.drawable.shape_platform_bg_1);
                }
            } else {
                drawable = BaseApplication.getContext().getResources().getDrawable(R.drawable.shape_platform_bg_3);
            }
        } else {
            drawable = BaseApplication.getContext().getResources().getDrawable(R.drawable.shape_platform_bg_1);
        }

        return drawable;
    }

    /**
     * Same mapping keyed by string; only exact "1", "3" and "5" match, so input such as "2" or
     * "01" falls through to shape_platform_bg_1.
     */
    public static final Drawable usePlatformGetBackground(String platformType) {
        if (platformType != null) {
            switch (platformType) {
                case "1":
                    return BaseApplication.getContext().getResources().getDrawable(R.drawable.shape_platform_bg_4);
                case "3":
                    return BaseApplication.getContext().getResources().getDrawable(R.drawable.shape_platform_bg_3);
                case "5":
                    return BaseApplication.getContext().getResources().getDrawable(R.drawable.shape_platform_bg_2);
            }
        }

        return BaseApplication.getContext().getResources().getDrawable(R.drawable.shape_platform_bg_1);
    }
}
