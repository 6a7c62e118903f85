package com.oblabex.renter.common.model;

import java.io.Serializable;

/**
 * 类描述：标签信息
 */
public class LabelVo implements Serializable {

    /**
     * 图标地址
     */
    public String iconPicUrl;

    /**
     * 0 纯文本标签 1标记标签
     */
    public int type;

    /**
     * 标签文字
     */
    public String title;
}
