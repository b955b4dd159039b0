package com.ixlelor.licai.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixlelor.licai.assets.model.LeftArrowItem;
import com.ixlelor.licai.assets.model.PageButtonItem;
import com.ixlelor.licai.assets.model.PageCenter;
import com.ixlelor.licai.assets.model.PageInfo2;
import com.ixlelor.licai.assets.model.RightArrowItem;
import com.ixlelor.licai.base.BaseActivity;

import java.util.List;

/**
 * The loading dialog of the current screen, and filling of the server-driven title bar and
 * button rows. A filled view gets the title as text and the link as tag; one without data is
 * hidden.
 */
public class LoadingUtil {

    public static void show(String msg) {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (activity != null) activity.showProgress(msg);
    }

    public static void dismissLoading() {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (activity != null) activity.dismissProgress();
    }

    /**
     * back: shown only when showBack; center: the page title; rightFirst: first right button;
     * leftFirst / leftSecond: first and second left buttons.
     */
    public static void bindPageInfo(PageInfo2 info, boolean showBack, TextView back, TextView center,
                                    TextView rightFirst, TextView leftFirst, TextView leftSecond) {
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        if (info == null) return;
        PageCenter pageCenter = info.getPageCenter();
        bind(center, pageCenter == null ? null : pageCenter.getPageTitle(), pageCenter == null ? null : pageCenter.getPageUrl());
        List<RightArrowItem> rights = info.getPageRightArrows();
        RightArrowItem right = rights != null && rights.size() > 0 ? rights.get(0) : null;
        bind(rightFirst, right == null ? null : right.getBtnTitle(), right == null ? null : right.getBtnUrl());
        List<LeftArrowItem> lefts = info.getPageLeftArrows();
        for (int i = 0; i < 2; i++) {
            LeftArrowItem left = lefts != null && lefts.size() > i ? lefts.get(i) : null;
            bind(i == 0 ? leftFirst : leftSecond, left == null ? null : left.getBtnTitle(), left == null ? null : left.getBtnUrl());
        }
    }

    /**
     * Rows one and two from the first two button infos: title, status text, and the link (or
     * text) as the row's tag. The toggle shows when there is a row.
     */
    public static void bindButtonInfos(List<PageButtonItem> items, TextView toggle, View rowOne, View rowTwo,
                                       TextView titleOne, TextView valueOne, TextView valueTwo, TextView titleTwo) {
        int size = items == null ? 0 : items.size();
        bindRow(size > 0 ? items.get(0) : null, rowOne, titleOne, valueOne);
        bindRow(size > 1 ? items.get(1) : null, rowTwo, titleTwo, valueTwo);
        toggle.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
    }

    private static void bindRow(PageButtonItem item, View row, TextView title, TextView value) {
        if (item == null || TextUtils.isEmpty(item.getButtonTitle())) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setVisibility(View.VISIBLE);
        row.setTag(item.getButtonUrl());
        title.setText(item.getButtonTitle());
        value.setText(item.getButtonStatus());
    }

    private static void bind(TextView view, String title, String url) {
        if (TextUtils.isEmpty(title)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(title);
        view.setTag(url);
    }
}
