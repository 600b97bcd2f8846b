/*
 * Holds one app from the host's "apps" listing, which MainActivity builds from the app_name,
 * package_name and icon_name fields; package_name becomes the id in the market: link that
 * onItemClick opens.
 */
package com.welrevik.MickeyMousePhotoFrame;

/**
 * One entry of the frames host's app listing; icon_name is the URL of the app's icon.
 */
public class AppObject {
    private String app_name;
    private String package_name;
    private String icon_name;

    public AppObject(String app_name, String package_name, String icon_name) {
        this.app_name = app_name;
        this.package_name = package_name;
        this.icon_name = icon_name;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getIcon_name() {
        return icon_name;
    }
}
