/*
 * Gson model for the balance advertisement reply: a result value, res_info text, a title and a
 * list of products, each pairing an advertising image with a link. Fields take their values only
 * from the matching @SerializedName keys and stay null when a key is absent.
 */
package com.ixlelor.licai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixlelor.licai.base.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 * Description: Get picture to balance advertise
 * </pre>
 */
public class BalanceAdvertise extends BaseData {

    /**
     * Null when the product key is absent and empty for an empty array, so check for both before
     * picking an image.
     */
    @Expose
    @SerializedName("product")
    private List<Product> product = null;

    @Expose
    @SerializedName("res_info")
    private String        resInfo;

    @Expose
    @SerializedName("result")
    private Integer       result;

    @Expose
    @SerializedName("title")
    private String        title;

    public List<Product> getProduct() {
        return product;
    }

    public void setProduct(List<Product> product) {
        this.product = product;
    }

    public String getResInfo() {
        return resInfo;
    }

    public void setResInfo(String resInfo) {
        this.resInfo = resInfo;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * advertising_image and advertising_image_url are separate keys; both are kept as raw strings
     * with no format check.
     */
    public static class Product implements Serializable {
        @Expose
        @SerializedName("advertising_image")
        private String advertisingImage;
        @Expose
        @SerializedName("advertising_image_url")
        private String advertisingImageUrl;

        public String getAdvertisingImage() {
            return advertisingImage;
        }

        public void setAdvertisingImage(String advertisingImage) {
            this.advertisingImage = advertisingImage;
        }

        public String getAdvertisingImageUrl() {
            return advertisingImageUrl;
        }

        public void setAdvertisingImageUrl(String advertisingImageUrl) {
            this.advertisingImageUrl = advertisingImageUrl;
        }
    }
}
