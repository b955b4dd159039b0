package com.ixlelor.licai.share;

import com.a.a.a.a_2;
import com.a.a.a.c_2;
import com.ixlelor.licai.base.BaseData;

import java.util.HashMap;

public class ShareInfo extends BaseData {
    @a_2
    @c_2(a = "title")
    private String title;
    @a_2
    @c_2(a = "text")
    private String text;
    @a_2
    @c_2(a = "titleUrl")
    private String titleUrl;
    @a_2
    @c_2(a = "image_url")
    private String imageUrl;
    @a_2
    @c_2(a = "imageUrl")
    private String shareImageUrl;
    @a_2
    @c_2(a = "image_text")
    private String imageText;
    @a_2
    @c_2(a = "image_qrcode")
    private String qrcodeUrl;
    @a_2
    @c_2(a = "switchers")
    public HashMap<String, Integer> switchers;

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public HashMap<String, Integer> getSwitchers() {
        return switchers;
    }
    

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageText() {
        return imageText;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }
}
