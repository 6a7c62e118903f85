/*
 * Describes one banner: its title, image address, and a jump code and value that together say
 * where a tap leads.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class BannerVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 标题
     */
    public String title;

    /**
     * 图片地址
     */
    public String image;

    /**
     * 跳转编号
     */
    public String jumpCode;

    /**
     * 跳转值
     */
    public String jumpValue;
}
