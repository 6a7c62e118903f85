/*
 * Describes a view change through a step number, a renter flag and an optional score response; the
 * five constructors each set a different subset and leave the rest at their defaults.
 */
package com.oblabex.renter.model.event;

import com.oblabex.renter.model.roomorder.Resp.RespFindZhimaScore;

/**
 * 芝麻信用界面变化
 */
public class ZmxyViewEvent {

    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;

    /**
     * The value is 0, which matches neither STEP_ONE nor STEP_TWO, when the event is built by the
     * no-argument constructor or either constructor that takes a boolean first.
     */
    public int step;
	public boolean isRenter;
    public RespFindZhimaScore zhimaScore;
    
    public ZmxyViewEvent() {
    	
    }

    public ZmxyViewEvent(int step) {
        this.step = step;
    }
    
    public ZmxyViewEvent(boolean isRenter) {
        this.isRenter = isRenter;
    }

    public ZmxyViewEvent(int step, boolean isRenter) {
        this.step = step;
        this.isRenter = isRenter;
    }

    public ZmxyViewEvent(boolean isRenter, RespFindZhimaScore zhimaScore) {
        this.isRenter = isRenter;
        this.zhimaScore = zhimaScore;
    }
}
