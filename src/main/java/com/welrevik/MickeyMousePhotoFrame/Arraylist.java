/*
 * Holds one store list entry, which MainActivity builds by pairing each name in
 * R.array.store_names with the icon at the same index of STORE_ICONS.
 */
package com.welrevik.MickeyMousePhotoFrame;

/**
 * One store list entry: the name shown and the drawable resource id of its icon.
 */
public class Arraylist {
    private String name;
    private int image;

    public Arraylist(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
