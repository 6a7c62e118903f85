/*
 * Response paging data: total pages, total count and current page.
 */
package com.oblabex.api.model;

import java.io.Serializable;

public class RespPage implements Serializable {

    public int totalPage;
    public int totalAccount;
    public int currentPage;

}
