/*
 * Holds the server reply to a version check; AppUpdate joins detail into one line per entry, and
 * updateState 2 forces the update.
 */
package com.oblabex.renter.common.update;

import com.oblabex.renter.base.data.RespBase;

import java.util.List;

public class AppVersionInfo extends RespBase {

    /**
     * 最新的版本号
     */
    public int versionCode;
    /**
     * 最新版本的名字
     */
    public String versionName;
    /**
     * 老版本是否强制更新 2=强制更新
     */
    public int updateState;
    /**
     * 弹框标题
     */
    public String title;
    /**
     * 下载链接
     */
    public String url;
    /**
     * 升级版本信息，一行一条信息
     */
    public List<String> detail;

}
