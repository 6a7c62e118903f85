/*
 * A builder for the screen at /x_68; waterRecord stores the record under the key "WaterRecord" and
 * returns the builder for chaining.
 */
package com.oblabex.renter.wallet.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;
import com.oblabex.renter.wallet.data.model.WaterRecord;

/**
 * Navigator for /x_68.
 */
public class WaterRecordDetailRouter {

	public static WaterRecordDetailRouterBuilder builder() {
		return new WaterRecordDetailRouterBuilder();
	}

	public static class WaterRecordDetailRouterBuilder extends ActivityBuilder<WaterRecordDetailRouterBuilder> {
		/**
		 * Package-private, so code outside the package starts from builder().
		 */
		WaterRecordDetailRouterBuilder() {
			super("/x_68");
		}

		public WaterRecordDetailRouterBuilder waterRecord(WaterRecord waterRecord) {
			super.arg("WaterRecord", waterRecord);
			return this;
		}
	}
}
