/*
 * A serializable startup ad: image and redirect URLs, title, tracker id and an int show time.
 */
package com.oblabex.renter.model;

import java.io.Serializable;

public class StartupAdInfo implements Serializable {
    public String id;
    public String imageUrl;
    public String redirectUrl;
    public int showTime;
    public String title;
    public String trackerId;
}
