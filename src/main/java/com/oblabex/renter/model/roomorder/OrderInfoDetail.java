package com.oblabex.renter.model.roomorder;

import com.oblabex.renter.model.ButtonStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Codes such as rentType, contractType and billType are strings, so compare them as text, e.g. "1"
 * rather than 1.
 */
public class OrderInfoDetail implements Serializable {
	//	租客ID
	public String renterId;
	public String orderId;
	public String orderType;
	//	参考RoomOrderOrderStatusEnums
	public String orderStatus;
	public String orderStatusDesc;
	public String orderStatusSubtitleDesc;
	public String orderStatusSubtitleDateDesc;
	public String orderTypeIconUrl;
	public String sourceType;

	//	房间 图片地址
	public String roomPicUrl;
	//	租期类型 1包月  2包季  3包年
	public String rentType;
	//  房主id
	public String landlordId;

	public String landlordName;
	//  房主电话
	public String landlordPhoneNum;
	public String roomViceTitle;
	//  合同id
	public String contractId;

	//  签约房间id
	public String roomId;
	public String roomMainTitle;
	//以下按需展示
	//	租约信息[ 合同创建成功,录入账单成功]	租约金额
	public String price;
	//	预定订定金; 租约信息[ 合同创建成功,录入账单成功]	预定订定金
	public String bookPrice;
	//  标签:1电子合同 2安全保障
	public List<OrderLabelVo> lableList;
	//    退款订单包含的订单列表  0-包月，1-包季，2-包年  name
	public List<GroupItemInfo> refundMoneyDetailList;
	//  退款金额概要  年退款总金额
	public String refundTotalMoney;
	//    预定页面的描述
	public String bookPayRefundDesc;

	//	一期一签  退款订单	1
	public String qbbCheckoutEndFlag;

	//	一期一签  订单概要 退款确认成功	1
	public String qbbCheckoutConfrimFlag;

	//  第一季度预定押金
	public String bookDeposit;

	//	是否电子合同(1:是；2;不是)
	public String contractType;

	//	账单类型(1:分期账单；2：整期账单)
	public String billType;

	//  介绍来源的字样
	public String qbbIntroduceName;
	//  介绍来源的Url
	public String qbbIntroduceUrl;

	public List<ButtonStyle> buttons;
	/**
	 * These lists are declared as ArrayList, which is Serializable. Their element types must also
	 * be Serializable for the whole detail to serialize.
	 */
	public ArrayList<GroupInfo> groupList;
	//续签合同信息
	public ArrayList<HistoryContract> historyContractList;
}
