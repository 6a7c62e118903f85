/*
 * Paged order list request: page number and order category code, both strings.
 */
package com.oblabex.renter.model.roomorder;

public class ReqOrderListByPage {
    //页数
    public String currentPage;
    //需要获取订单的类型: 1包月2包季3包年4与换租5独立产权6退房中订单7待退房订单8无房源订单9与换租及独立产权解除或退订订单
    public  String signType;
}
