/*
 * Serializable response holding a list of banner entries and a contact URL. Each entry carries a
 * picture URL, two jump targets and a needLogin flag.
 */
package com.oblabex.renter.business.home.data.model;

import java.io.Serializable;
import java.util.List;

public class BannerInfoResp implements Serializable{

    public List<BannerInfo> banners;
    public String contactUrl;


    public static class BannerInfo implements Serializable{
        public String pictureUrl;
        public String jumpUrl;
        public String jumpUrlSchema;
        public boolean needLogin;
    }
}
