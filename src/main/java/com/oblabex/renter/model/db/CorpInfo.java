package com.oblabex.renter.model.db;

import java.io.Serializable;

/**
 * Description:
 *              租客端 版权信息
 *
 */

public class CorpInfo implements Serializable{

    /**
     * 公司电话
     */
    public String corpTele = "400-000-0000";

    /**
     * 公司邮箱
     */
    public String corpEmail = "service@corp.example";

    /**
     * 微信号
     */
    public String weiChatNum = "example001";

    /**
     * 版权
     */
    public String copyright = "Copyright © 2013-2016示例网络科技有限公司版权所有";
}
