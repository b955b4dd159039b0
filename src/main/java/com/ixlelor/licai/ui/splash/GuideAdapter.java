/*
 * Builds the ViewPager pages for the guide: one full-size image page per entry in the activity's
 * guideImages, then one blank page at the end. Every page view is created once in the constructor
 * and the same instance is added or removed as the pager asks. Only the last image page reacts to
 * clicks, which leads into the activity's gesture-unlock check.
 */
package com.ixlelor.licai.ui.splash;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class GuideAdapter extends PagerAdapter {
	final GuideActivity activity;
	private final Context context;
	private final View[] views;

	public GuideAdapter(GuideActivity activity, Context ctx) {
		this.activity = activity;
		context = ctx;
		// getCount reads activity.guideImages, so the activity field must be set before this; e.g.
		// 3 images give 4 slots.
		views = new View[getCount()];
		for (int i = 0; i < activity.guideImages.length + 1; i++) {
			if (views[i] != null)
				continue;
			if (i < activity.guideImages.length) {
				ImageView imgView = new ImageView(context);
				imgView.setScaleType(ImageView.ScaleType.FIT_XY);
				setGuideImage(imgView, activity.guideImages[i]);
				views[i] = imgView;
				// Only the last image page gets the click listener; the blank page after it has
				// none.
				if (i == activity.guideImages.length - 1) {
					imgView.setOnClickListener(new GuideClickListener(this,
							activity));
				}
			} else {
				// The extra trailing page is an empty plain View.
				views[i] = new View(ctx);
			}
		}
	}

	private void setGuideImage(ImageView imgView, int resId) {
		imgView.setImageResource(resId);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views[position]);
	}

	@Override
	public int getCount() {
		return activity.guideImages.length + 1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views[position]);
		return views[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity comparison is enough to match
		// a page to its key.
		return view == object;
	}

}
