/*
 * Serializable popup data: a cover image and the URL to open.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;

/**
 * 弹框
 */
public class ElasticFrame implements Serializable {
    public String coverImage;
    public String jumpUrl;
}
