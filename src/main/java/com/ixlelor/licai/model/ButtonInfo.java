/*
 * Plain holder of button and image fields whose snake_case names double as JSON keys: it has no
 * SerializedName or Expose annotations, so a reflection-based mapper such as Gson matches keys to
 * the field names exactly.
 */
package com.ixlelor.licai.model;

import com.ixlelor.licai.base.BaseData;

public class ButtonInfo extends BaseData {
    /**
     * Spelled button_staus, so renaming the field to correct the spelling would change the key it
     * maps to and leave it unfilled.
     */
    private String button_staus;
    private String button_title;
    private String button_turn_day;
    private String button_url;
    private String image_first;
    private String image_title;
    private String image_title_url;
    private String image_url;

    /**
     * Every field is a String that starts out null, and the getters return it unchanged, so
     * callers must handle null for any key the reply leaves out.
     */
    public String getButton_staus() {
        return button_staus;
    }

    public void setButton_staus(String button_staus) {
        this.button_staus = button_staus;
    }

    public String getButton_title() {
        return button_title;
    }

    public void setButton_title(String button_title) {
        this.button_title = button_title;
    }

    public String getButton_turn_day() {
        return button_turn_day;
    }

    public void setButton_turn_day(String button_turn_day) {
        this.button_turn_day = button_turn_day;
    }

    public String getButton_url() {
        return button_url;
    }

    public void setButton_url(String button_url) {
        this.button_url = button_url;
    }

    public String getImage_first() {
        return image_first;
    }

    public void setImage_first(String image_first) {
        this.image_first = image_first;
    }

    public String getImage_title() {
        return image_title;
    }

    public void setImage_title(String image_title) {
        this.image_title = image_title;
    }

    public String getImage_title_url() {
        return image_title_url;
    }

    public void setImage_title_url(String image_title_url) {
        this.image_title_url = image_title_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
