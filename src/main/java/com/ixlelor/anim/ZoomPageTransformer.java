package com.ixlelor.anim;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

//Viewpager: (动画效果)
//        按住幻灯向前移动代表当前页
//
//        界面
//        下界面显示渐缩效果
//        抛开幻灯后底下的界面原路返回至按住前的形态

public class ZoomPageTransformer implements ViewPager.PageTransformer {

    private float MIN_SCALE = 0.75f;

    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {
        // View宽度
        int pageWidth = view.getWidth();

        // 实现的是幻灯片当前页左移的动画效果，把它从当前页往左移，直到移出屏幕外
        //ViewPager距离左边边界为0的为当前页，此处当前页后退，直至左边不可见，往右移直至该view到左边界为-1（position = -1）
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            //当前页左移的过程之中，透明度为0，第二页显示出来
            view.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
            // 往左移近一半时的透明度
            view.setAlpha(1 + position > 0.4f ? (1 + position):0.4f);
            // Clears the translation and scale left over from when this page was on the right.
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) { // (0,1]
            // 实现second图层的渐缩效果
            // Fade the page out.
            view.setAlpha(1 - position);

            // Counteract the default slide transition
            view.setTranslationX(pageWidth * -position);

            // Scale the page down (between MIN_SCALE and 1)
            float scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs( position ));
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
