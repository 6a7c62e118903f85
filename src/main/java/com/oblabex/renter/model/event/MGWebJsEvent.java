/*
 * Carries three strings, type, result and message, set together by its only constructor.
 */
package com.oblabex.renter.model.event;

/**
 * web js操作
 * */
public class MGWebJsEvent {
  // 类型
  public String type;

  // 返回结果
  public String result;

  // 信息
  public String msg;

  public MGWebJsEvent(String type, String result, String msg) {
    this.type = type;
    this.result = result;
    this.msg = msg;
  }
}
