/*
 * A Serializable response wrapping a list of BannerVo entries; serialVersionUID is pinned at 1
 * instead of being computed from the class.
 */
package com.oblabex.renter.model.roomorder.Resp;

import com.oblabex.renter.model.roomorder.BannerVo;

import java.io.Serializable;
import java.util.ArrayList;

public class RespBanner implements Serializable {
    private static final long serialVersionUID = 1L;
    public ArrayList<BannerVo> orderBanners;
}
