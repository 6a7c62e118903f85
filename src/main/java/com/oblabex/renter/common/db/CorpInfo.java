/*
 * Serializable corporate contact info whose four String fields start with built-in default values
 * until overwritten.
 */
package com.oblabex.renter.common.db;

import java.io.Serializable;

public class CorpInfo implements Serializable {

    public String corpTele = "400-000-0000";

    public String corpEmail = "service@company.example";

    public String weiChatNum = "demo001";

    public String copyright = "Copyright © 2020某某公司版权所有";
}
