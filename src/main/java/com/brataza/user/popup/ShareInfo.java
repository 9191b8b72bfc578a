/*
 * Holds the title, summary and link for a share. SharePopup reads all three when building WeChat
 * and QQ requests, and getUrl turns a relative link into a full one.
 */
package com.brataza.user.popup;

/**
 * Filename:    ShareInfo
 */
public class ShareInfo {

    private String title;
    private String summary;
    private String url;


    public String getTitle () {
        return title;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public String getSummary () {
        return summary;
    }

    public void setSummary (String summary) {
        this.summary = summary;
    }

    /**
     * Any value containing "http" anywhere is returned unchanged; anything else gets a fixed site
     * prefix, e.g. "news/1" becomes that prefix followed by "news/1". The url must be set first,
     * because contains on null throws NullPointerException.
     */
    public String getUrl () {
        return url.contains("http") ? url : "https://www.lending.example/" + url;
    }

    public void setUrl (String url) {
        this.url = url;
    }
}
