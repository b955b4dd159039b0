/*
 * Compound view that inflates a title bar, progress bar, loading helper and WebView into itself
 * and exposes setters for them. Construction finds the children, gives the WebView chrome and page
 * clients built with this view, then appends the app version to the user agent; the layout editor
 * skips all of this. setHeaderButtons reads a JSON description of the header, stores the right and
 * center callback names and attaches click listeners. Fields left package-private are reachable by
 * same-package classes holding this view.
 */
package com.ixlelor.licai.view.webview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseApp;
import com.ixlelor.licai.util.CommonUtils;
import com.ixlelor.licai.view.HomeWebViewListener;
import com.ixlelor.licai.view.IconTextView;
import com.ixlelor.licai.view.LoadingHelperView;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomWebView extends LinearLayout {

    private LinearLayout rootView;
    private RelativeLayout titleBar;
    private LinearLayout backContainer;
    private LinearLayout centerContainer;
    private IconTextView backIcon;
    private IconTextView closeIcon;
    private TextView headerLeftText;
    private LinearLayout popContainer;
    private TextView titleText;
    TextView popText;
    private ImageView logoImage;
    private IconTextView rightText;
    private IconTextView rightIcon;
    /**
     * Package-private, unlike most views here, so same-package classes holding this view can use
     * it directly.
     */
    WebView webView;
    ProgressBar progressBar;
    LoadingHelperView loadingHelper;

    /**
     * Filled from the button JSON in setHeaderButtons; empty when the JSON has no callback key,
     * and unchanged when the branch that sets them does not run.
     */
    String rightCallback, centerCallback;

    /**
     * Icon font loaded from the app assets on each setHeaderButtons call.
     */
    Typeface font;

    private String wxCallName;

    WebViewCallback urlListener;

    boolean isLoaded = false;

    public CustomWebView(Context context) {
        super(context);

        // isInEditMode is true in the layout editor; there inflation and WebView setup are skipped
        // and every child field stays null.
        if (!isInEditMode())
            initViews();

    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode())
            initViews();
    }

    private void initViews() {
        // With this view passed as root, the children are attached here and inflate returns this
        // view itself, so rootView is the same object.
        rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_custom_webview, this);
        loadingHelper = (LoadingHelperView) findViewById(R.id.loading_helper);
        titleBar = (RelativeLayout) findViewById(R.id.rlt_title);
        backContainer = (LinearLayout) findViewById(R.id.llt_title_left);
        centerContainer = (LinearLayout) findViewById(R.id.llt_title_center);
        backIcon = (IconTextView) findViewById(R.id.title_left_icon);
        closeIcon = (IconTextView) findViewById(R.id.title_close);
        headerLeftText = (TextView) findViewById(R.id.tv_header_left);
        popContainer = (LinearLayout) findViewById(R.id.tv_title_pop_container);
        titleText = (TextView) findViewById(R.id.tv_title_center);
        popText = (TextView) findViewById(R.id.tv_title_pop);
        logoImage = (ImageView) findViewById(R.id.img_header_logo);
        rightText = (IconTextView) findViewById(R.id.tv_title_right);
        rightIcon = (IconTextView) findViewById(R.id.title_right_icon);
        webView = (WebView) findViewById(R.id.webview_content);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        initWebView();

        // Appends a version segment to the system agent, e.g. a version string 2.1.0 yields
        // "/JZLC/android_2.1.0" at the end.
        String uaString = webView.getSettings().getUserAgentString();
        String brandName = String.format("/JZLC/android_%s", BaseApp.getVersionStr());
        webView.getSettings().setUserAgentString(uaString + brandName);
    }

    private void initWebView() {
        // The WebView's app cache is kept in the app's cache directory, and DOM storage lets pages
        // use localStorage.
        webView.getSettings().setAppCachePath(BaseApp.getInstance().getCacheDir().getAbsolutePath());
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebViewChromeClient(this));

        setJavaScriptEnabled(true);

        webView.setWebViewClient(new CustomWebViewClient(this));
    }

    /**
     * 根据JSON中的left/center/right配置标题栏按钮
     */
    public void setHeaderButtons(Context context, boolean istag, boolean isfavorite, boolean isCompass, String right) {
        // right is a JSON object whose left, center and right keys each hold another JSON string;
        // optString gives an empty string for a missing key, and the pattern of empty and
        // non-empty keys picks the branch. Only four of the eight patterns act: right only, center
        // only, center with right, and left with right; the rest change nothing beyond the
        // visibility and font set first.
        try {
            popText.setVisibility(isfavorite ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE, so the right button keeps its space in the title bar.
            rightText.setVisibility(isCompass ? View.VISIBLE : View.INVISIBLE);
            font = Typeface.createFromAsset(context.getAssets(), "icomoon.ttf");
            String objLeft = null, objRight = null, objCenter = null;
            JSONObject cbjRight = null, cbjCenter = null;

            // Malformed JSON throws here, and the catch leaves only the visibility changes above
            // applied.
            objLeft = new JSONObject(right).optString("left");
            objCenter = new JSONObject(right).optString("center");
            objRight = new JSONObject(right).optString("right");

            if (TextUtils.isEmpty(objLeft) && TextUtils.isEmpty(objCenter) && TextUtils.isEmpty(objRight)) {
            } else if (TextUtils.isEmpty(objLeft) && TextUtils.isEmpty(objCenter) && !TextUtils.isEmpty(objRight)) {
                cbjRight = new JSONObject(objRight);

                int type = cbjRight.optInt("type");
                String title = cbjRight.optString("title");
                rightCallback = cbjRight.optString("callback");

                // Only type 1 configures the right button; any other type keeps its earlier text
                // and listener.
                switch (type) {
                    case 1:
                        // A title beginning with a literal backslash-u is an escaped glyph that
                        // decodeUnicode turns into a character shown at 20 sp; a plain word title
                        // stays at 16 sp.
                        if (title.startsWith("\\u")) {
                            rightText.setText(CommonUtils.decodeUnicode(title));
                            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        } else {
                            rightText.setText(title);
                            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        }
                        // With the right button alone it reloads; the branches that also have a
                        // center or left entry attach script listeners instead.
                        rightText.setOnClickListener(new ReloadClickListener(this));
                        break;
                }
            } else if (TextUtils.isEmpty(objLeft) && !TextUtils.isEmpty(objCenter) && TextUtils.isEmpty(objRight)) {
                cbjCenter = new JSONObject(objCenter);

                int type = cbjCenter.optInt("type");
                centerCallback = cbjCenter.optString("callback");

                popText.setTypeface(font);
                // The icon-font glyph renders correctly only because the typeface is set on the
                // line before.
                popText.setText("\ue60f");
                popText.setTextColor(getResources().getColor(R.color.theme_color));

                // Only type 0 attaches a listener: FavoriteClickListener here, ToggleClickListener
                // when a right button is also present.
                switch (type) {
                    case 0:
                        popContainer.setOnClickListener(new FavoriteClickListener(this));
                        break;
                }
            } else if (TextUtils.isEmpty(objLeft) && !TextUtils.isEmpty(objCenter) && !TextUtils.isEmpty(objRight)) {
                // Both objects are parsed before either is applied, so a malformed right value
                // stops the method before the center button is touched.
                cbjRight = new JSONObject(objRight);
                cbjCenter = new JSONObject(objCenter);

                int type = cbjCenter.optInt("type");
                centerCallback = cbjCenter.optString("callback");

                popText.setTypeface(font);
                popText.setText("\ue60f");
                popText.setTextColor(getResources().getColor(R.color.theme_color));

                switch (type) {
                    case 0:
                        popContainer.setOnClickListener(new ToggleClickListener(this));
                        break;
                }

                type = cbjRight.optInt("type");
                String title = cbjRight.optString("title");
                rightCallback = cbjRight.optString("callback");

                switch (type) {
                    case 1:
                        if (title.startsWith("\\u")) {
                            rightText.setText(CommonUtils.decodeUnicode(title));
                            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        } else {
                            rightText.setText(title);
                            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        }
                        rightText.setOnClickListener(new ScriptClickListener(this));
                        break;
                }
            } else if (!TextUtils.isEmpty(objLeft) && TextUtils.isEmpty(objCenter) && TextUtils.isEmpty(objRight)) {
            } else if (!TextUtils.isEmpty(objLeft) && TextUtils.isEmpty(objCenter) && !TextUtils.isEmpty(objRight)) {
                cbjRight = new JSONObject(objRight);

                int type = cbjRight.optInt("type");
                String title = cbjRight.optString("title");
                rightCallback = cbjRight.optString("callback");

                switch (type) {
                    case 1:
                        // Only this branch puts the icon font on the right text; elsewhere the
                        // right text keeps its existing typeface.
                        rightText.setTypeface(font);

                        if (title.startsWith("\\u")) {
                            rightText.setText(CommonUtils.decodeUnicode(title));
                            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                        } else {
                            rightText.setText(title);
                            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        }

                        rightText.setOnClickListener(new ScriptClickListener2(this));
                        break;
                }
            } else if (!TextUtils.isEmpty(objLeft) && !TextUtils.isEmpty(objCenter) && TextUtils.isEmpty(objRight)) {
            } else if (!TextUtils.isEmpty(objLeft) && !TextUtils.isEmpty(objCenter) && !TextUtils.isEmpty(objRight)) {
            }
        } catch (JSONException e) {
            // Parse errors are only logged, and callers are not told that the header may be partly
            // set.
            e.printStackTrace();
        }
    }

    /**
     * Objects added here become visible to page scripts under the given name from the next page
     * load.
     */
    public void addJsBridge(WebViewEvent jsEvent, String name) {
        webView.addJavascriptInterface(jsEvent, name);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void setTextColors(String headerBgColor, String leftIconColor, String closeIconColor, String titleColor, String rightTextColor, String rightIconColor) {
        //设置背景和文字颜色
        try {
            // Each color is optional; Color.parseColor accepts forms such as #RRGGBB and throws on
            // others, and the shared catch then skips every color after the bad one while earlier
            // ones stay applied.
            if (!TextUtils.isEmpty(headerBgColor)) titleBar.setBackgroundColor(Color.parseColor(headerBgColor));
            if (!TextUtils.isEmpty(leftIconColor)) backIcon.setTextColor(Color.parseColor(leftIconColor));
            if (!TextUtils.isEmpty(closeIconColor)) closeIcon.setTextColor(Color.parseColor(closeIconColor));
            if (!TextUtils.isEmpty(titleColor)) titleText.setTextColor(Color.parseColor(titleColor));
            if (!TextUtils.isEmpty(rightTextColor)) rightText.setTextColor(Color.parseColor(rightTextColor));
            if (!TextUtils.isEmpty(rightIconColor)) rightIcon.setTextColor(Color.parseColor(rightIconColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postUrl(String url, byte[] postData) {
        webView.postUrl(url, postData);
    }

    public final boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void loadHeaderImage(String imgUrl) {
        // The text title is hidden while the logo shows; setHeaderLogoVisible(false) hides the
        // logo again but does not bring the title back.
        titleText.setVisibility(View.GONE);
        logoImage.setVisibility(View.VISIBLE);

        // Loading through the application context ties the request to the app rather than to an
        // activity; the source image is cached on disk and the default banner drawable shows on
        // failure.
        Glide.with(BaseApp.getInstance().getBaseContext())
                .load(imgUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .error(R.drawable.img_banner_default)
                .into(logoImage);
    }

    public void showLoadingOrError() {
        // With a connection the helper retries; offline it shows state -2 with an empty message.
        if (BaseApp.getInstance().isNetworkConnected()) {
            loadingHelper.retry();
        } else {
            loadingHelper.showState("", -2);
        }
    }

    public void destroyWebView() {
        webView.destroy();
    }

    public void applyTheme() {
        // Replaces the header colors, including any from setTextColors, with theme colors; the
        // left header text is not recolored.
        titleBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
        backIcon.setTextColor(getResources().getColor(R.color.theme_text_color));
        closeIcon.setTextColor(getResources().getColor(R.color.theme_text_color));
        titleText.setTextColor(getResources().getColor(R.color.theme_text_color));
        popText.setTextColor(getResources().getColor(R.color.theme_text_color));
        rightText.setTextColor(getResources().getColor(R.color.theme_text_color));
        rightIcon.setTextColor(getResources().getColor(R.color.theme_text_color));
    }

    // 通过JS把页面中class为header的元素高度置为0
    public void hideHeaderWithJs() {
        // The injected helper compares className exactly, so an element with classes "header top"
        // is not matched, and only the first match gets height 0.
        webView.loadUrl("javascript:function getElementsByClassName(n) {" +
                "    var classElements = [],allElements = document.getElementsByTagName('*');" +
                "    for (var i=0; i< allElements.length; i++ )" +
                "    {" +
                "      if (allElements[i].className == n ) {" +
                "          classElements[classElements.length] = allElements[i];" +
                "    }" +
                "  }" +
                "   return classElements;" +
                "}; " +
                "var t = getElementsByClassName('header');" +
                "" +
                "t[0].style.height = 0");
    }

    public String getWxCallName() {
        return wxCallName;
    }

    @Override
    public void removeAllViews() {
        // The WebView's own children are cleared before this layout's children.
        webView.removeAllViews();
        super.removeAllViews();
    }

    public void setHeaderLeft(String content) {
        headerLeftText.setText(content);
    }

    public void setHeaderLogoVisible(boolean isVisible) {
        logoImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setJavaScriptEnabled(boolean isEnabled) {
        webView.getSettings().setJavaScriptEnabled(isEnabled);
    }

    public void setListener(HomeWebViewListener listener) {
        loadingHelper.setListener(listener);
    }

    public void setLltIitleLeft(boolean visible) {
        backContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnBackClicked(OnClickListener listener) {
        backContainer.setOnClickListener(listener);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Redirected to the back area, so a listener set on this view fires only for taps on the
        // back container, just as with setOnBackClicked.
        backContainer.setOnClickListener(listener);
    }

    public void setOverrideUrlLoading(WebViewCallback listener) {
        urlListener = listener;
    }

    public void setProgessBar(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightTitle(String content) {
        rightText.setText(content);
    }

    public void setTitle(String title) {
        // Titles longer than 14 characters drop to 16 sp: a 15-character title is 16 sp, a
        // 14-character one 18 sp.
        if (title.length() > 14) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleText.setText(title);
        } else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleText.setText(title);
        }
    }

    public void setTitleLeftGone(boolean isVisible) {
        // Uses GONE, so the back icon frees its space; setTitleLeftVisible uses INVISIBLE and
        // keeps it.
        backIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setTitleLeftVisible(boolean isVisible) {
        backIcon.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitlePopVisible(boolean isVisible) {
        popText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setTitleVisible(boolean isVisible) {
        titleBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setWxCallName(String name) {
        wxCallName = name;
    }
}
