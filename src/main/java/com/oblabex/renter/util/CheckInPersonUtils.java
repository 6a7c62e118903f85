package com.oblabex.renter.util;

import android.content.Context;

import com.oblabex.renter.common.db.CommDictionary;
import com.oblabex.renter.db.CommDictionaryHelper;
import com.oblabex.renter.model.roomorder.CheckInPersonVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Who moves in with the signer: the relation entries of the synced dictionary, as picker rows.
 */
public class CheckInPersonUtils {

    public static ArrayList<CheckInPersonVo> getCheckInPersons(Context context) {
        ArrayList<CheckInPersonVo> persons = new ArrayList<>();
        List<CommDictionary> relations = CommDictionaryHelper.getDictionaries(context, "contactrelation");
        if (relations != null) {
            for (CommDictionary relation : relations) {
                CheckInPersonVo person = new CheckInPersonVo();
                person.code = relation.code;
                person.name = relation.value;
                persons.add(person);
            }
        }
        return persons;
    }
}
