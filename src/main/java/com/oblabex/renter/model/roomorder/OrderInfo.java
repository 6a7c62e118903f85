package com.oblabex.renter.model.roomorder;

import com.oblabex.renter.model.ButtonStyle;

import java.io.Serializable;
import java.util.List;

/**
 * Amounts and type codes are strings, so codes compare as text. For example, contractType "1"
 * means electronic contract.
 */
public class OrderInfo implements Serializable {
	public String orderId;
	public String orderType;
	public String orderStatus;
	public String orderStatusDesc;
	public String orderTypeIconUrl;
	public String sourceType;
	public String roomViceTitle;

	public List<OrderInfoAd> tips;

	public String roomMainTitle;
	// 公寓名称-房间号 或者 几人合住 或者 独立厨卫
	public String roomInfo;

	public String roomPicUrl;
	public String roomId;
	// 预定订定金; 租约信息[ 合同创建成功,录入账单成功]; 押金
	public String price;
	// 预定订定金; 租约信息[ 合同创建成功,录入账单成功]; 押金
	public String bookPrice;

	//标签:电子合同  1独立产权 2安全保障
	public List<OrderLabelVo> lableList;

	//是否电子合同(1:是；2;不是)
	public String contractType;
	//账单类型(1:分期账单；2：整期账单)
	public String billType;

	public List<ButtonStyle> buttons;
}
