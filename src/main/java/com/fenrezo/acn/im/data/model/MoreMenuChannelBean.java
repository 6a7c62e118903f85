/*
 * Plain holder whose four public fields are assigned by the constructor and can be changed
 * afterwards by any code; nothing checks whether icon is a resource name or a URL.
 */
package com.fenrezo.acn.im.data.model;

/**
 * One entry of the chat input's "more" menu: its id, icon (a resource name like "R.mipmap.x" or an image
 * URL), name and an optional badge image URL.
 */
public class MoreMenuChannelBean {
    public int id;
    public String icon;
    public String name;
    public String mark;

    public MoreMenuChannelBean(int id, String icon, String name, String mark) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.mark = mark;
    }
}
