/*
 * Holds one image's address, title and direction text as plain strings; the no-argument
 * constructor leaves all three null until they are set, and title has no setter.
 */
package com.welrevik.MickeyMousePhotoFrame;

public class ImageRecord {
    private String url;
    private String title;

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

    private String direction;

    public ImageRecord(String url, String title, String direction) {
        this.url = url;
        this.title = title;
        this.direction = direction;
    }

    public ImageRecord() {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
