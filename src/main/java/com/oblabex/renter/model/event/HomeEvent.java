/*
 * Holds one flag, freshZmxy, which the no-argument constructor leaves false.
 */
package com.oblabex.renter.model.event;

/**
 * 界面事件
 */
public class HomeEvent {

	public boolean freshZmxy;
	
	public HomeEvent(){
		
	}

	public HomeEvent(boolean freshZmxy) {
		this.freshZmxy = freshZmxy;
	}

}
