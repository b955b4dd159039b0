package com.ixlelor.anim;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

public class FadePageTransformer implements ViewPager.PageTransformer {

    //实现透明度的变化效果的，也就是当前界面透明度越来越低，下一个界面越来越高
    // 就和我们抽屉一样，一个抽屉递一个的现实

    private final static float MIN_SCALE = 0.9f;
    private final static float MIN_ALPHA = 0.75f;

    @Override
    @SuppressLint("NewApi")
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            //一个页面的初始状态，此时透明度为0
            view.setAlpha(0);

        } else if (position <= 1f) { // [-1,1]
            // Scale shrinks linearly and is clamped at 0.9. For example, position 0.05 gives 0.95,
            // and any |position| of 0.1 or more gives 0.9.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                // Pulls the shrunken page toward the center. For example, with 1080x1920 and scale
                // 0.9, horzMargin is 54, vertMargin is 96, and the shift is 6.
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            //一个页面的初始状态，此时透明度为0
            view.setAlpha(0);
        }
    }
}
