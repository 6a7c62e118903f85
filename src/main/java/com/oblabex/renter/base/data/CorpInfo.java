/*
 * Serializable holder of company contact fields with built-in defaults; the account page appends
 * corpTele to its account-error toast.
 */
package com.oblabex.renter.base.data;

import java.io.Serializable;

public class CorpInfo implements Serializable {
  public String corpTele = "400-000-0000";
  public String corpEmail = "service@company.example";
  public String weiChatNum = "service001";
  public String copyright = "Copyright © 2013-2016 Example Corp. 版权所有";
}
