/*
 * Fills a NewRoomListActivity's fields from a Bundle, one key per field. A key that is absent
 * leaves its field at its current value, and a null bundle changes nothing. Two keys carry
 * Serializable objects and the rest carry strings. Passing any other object type throws
 * ClassCastException at the first cast.
 */
package com.oblabex.renter.room.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.room.data.model.ShowRoomListPara;

public class NewRoomListActivityBinder implements Binder2 {
	private static final String roomListPara = "roomListPara";

	private static final String suggestion = "suggestion";

	private static final String from = "from";

	private static final String sourceType = "sourceType";

	private static final String rentTypes = "rentTypes";

	private static final String flatsTags = "flatsTags";

	private static final String payTypes = "payTypes";

	private static final String brokerId = "brokerId";

	private static final String brandId = "brandId";

	private static final String landlordId = "landlordId";

	private static final String activities = "activities";

	private static final String isExcellent = "isExcellent";

	private static final String roomLabels = "roomLabels";

	@Override
	public void bind(Object object, Bundle bundle) {
		NewRoomListActivity t = (NewRoomListActivity) object;
		if (bundle == null)
			return;
		if (bundle.containsKey(roomListPara)) {
			// Read as a Serializable and cast; a stored value of another type throws
			// ClassCastException.
			t.roomListPara = (ShowRoomListPara) bundle.getSerializable(roomListPara);
		}
		if (bundle.containsKey(suggestion)) {
			// The key "suggestion" fills the field named result.
			t.result = (PlaceSuggestionResult) bundle.getSerializable(suggestion);
		}
		if (bundle.containsKey(from)) {
			t.from = bundle.getString(from);
		}
		if (bundle.containsKey(sourceType)) {
			t.sourceType = bundle.getString(sourceType);
		}
		if (bundle.containsKey(rentTypes)) {
			t.rentTypes = bundle.getString(rentTypes);
		}
		if (bundle.containsKey(flatsTags)) {
			t.flatsTags = bundle.getString(flatsTags);
		}
		if (bundle.containsKey(payTypes)) {
			t.payTypes = bundle.getString(payTypes);
		}
		if (bundle.containsKey(brokerId)) {
			t.brokerId = bundle.getString(brokerId);
		}
		if (bundle.containsKey(brandId)) {
			t.brandId = bundle.getString(brandId);
		}
		if (bundle.containsKey(landlordId)) {
			t.landlordId = bundle.getString(landlordId);
		}
		if (bundle.containsKey(activities)) {
			t.activities = bundle.getString(activities);
		}
		if (bundle.containsKey(isExcellent)) {
			// Read as a String, not as a boolean.
			t.isExcellent = bundle.getString(isExcellent);
		}
		if (bundle.containsKey(roomLabels)) {
			t.roomLabels = bundle.getString(roomLabels);
		}
	}
}
