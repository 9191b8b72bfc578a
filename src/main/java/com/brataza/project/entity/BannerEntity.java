/*
 * Holds four string values for one banner entry, each with a plain getter and setter.
 */
package com.brataza.project.entity;

public class BannerEntity {
    private String adId;
    private String image;
    private String adName;
    private String url;
    public String getAdId() {
        return adId;
    }
    public String getImage() {
        return image;
    }
    /**
     * getName and setName read and write the field adName, so the property name seen through the
     * accessors differs from the field name.
     */
    public String getName() {
        return adName;
    }
    public String getUrl() {
        return url;
    }
    public void setAdId(String adId) {
        this.adId = adId;
    }
    public void setImage(String image) {
        this.image = image;
    }
    public void setName(String name) {
        this.adName = name;
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
