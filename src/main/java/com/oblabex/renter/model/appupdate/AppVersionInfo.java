/*
 * Version check response extending RespBase with a title, version name and code as Strings, detail
 * lines, a url and an int update state.
 */
package com.oblabex.renter.model.appupdate;

import com.oblabex.api.model.RespBase;

import java.util.List;

public class AppVersionInfo extends RespBase {

    public String title;
    public String versionName;
    public String versionCode;
    public List<String> detail;
    public String url;
    public int updateState; //更新状态1 不更新,2提示更新但可以忽略,3强制升级无法忽略
}
