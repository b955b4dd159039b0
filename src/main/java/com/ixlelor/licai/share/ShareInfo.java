/*
 * Gson model of a share payload. The keys image_url and imageUrl are distinct: the first fills
 * imageUrl, used for the snapshot background, and the second fills shareImageUrl, used for the
 * dialog's image.
 */
package com.ixlelor.licai.share;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

import java.util.HashMap;

public class ShareInfo extends BaseData {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("titleUrl")
    private String titleUrl;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("imageUrl")
    private String shareImageUrl;
    @Expose
    @SerializedName("image_text")
    private String imageText;
    @Expose
    @SerializedName("image_qrcode")
    private String qrcodeUrl;
    /**
     * Maps item keys to 0 (hide) or 1 (add), as ShareHelper.share reads them. The field is public
     * and the getter returns the same map, so changes made through either are shared.
     */
    @Expose
    @SerializedName("switchers")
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
