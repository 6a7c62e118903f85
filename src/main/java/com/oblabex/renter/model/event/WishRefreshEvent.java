/*
 * Holds one refresh flag, which stays false when the empty constructor is used.
 */
package com.oblabex.renter.model.event;

/**
 * 收藏刷新事件内部更新
 */
public class WishRefreshEvent {

	public boolean isRefresh;

	public WishRefreshEvent(){

	}
	
	public WishRefreshEvent(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

}
