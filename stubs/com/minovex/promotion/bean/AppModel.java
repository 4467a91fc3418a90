/*
 * Stand-in for the maker's cross-promotion (com.minovex.promotion, an ad service that can't be had
 * here): one promoted app.
 */
package com.minovex.promotion.bean;

public class AppModel {
    public String packageName;
    public String title;

    public AppModel(String packageName, String title) {
        this.packageName = packageName;
        this.title = title;
    }
}
