package com.core.pay.base;

/**
 * 支付信息，每种支付方式，都应该实现此接口
 */

public interface IPayInfo {
}
