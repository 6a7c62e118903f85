/*
 * One contract picture record: id, name, url, group id, remark, sort and creator details, all as
 * strings.
 */
package com.oblabex.renter.model.transformrenter;

import java.io.Serializable;

public class ContractImageUrls implements Serializable{

    private static final long serialVersionUID = 7899627078623612007L;

    public String id;

    public String name;

    public String url;

    public String picGroupId;

    public String remark;

    /**
     * sort is text, so unparsed ordering puts "10" before "9".
     */
    public String sort;

    public String createBy;

    public String createByType;

    public String createTime;
}
