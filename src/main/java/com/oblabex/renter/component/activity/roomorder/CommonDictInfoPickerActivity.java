/*
 * Shows a single-choice list of dictionary entries and hands the chosen entry back to the caller.
 * onCreate reads a flag string and the currently selected CommDictionary from the launching
 * Intent. It uses the flag to load the matching list from CommDictionaryHelper and to pick a
 * prompt, then sets up the inherited picker, adding a search box for the industry, position and
 * both bank flags. When an item is clicked, onItemClick returns it under the same extra key the
 * preselected value was read from, sets RESULT_OK and closes the screen.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.oblabex.renter.db.CommDictionaryHelper;
import com.oblabex.renter.model.db.CommDictionary;

import java.util.ArrayList;

public class CommonDictInfoPickerActivity extends BasePickerActivity {

    /**
     * Intent value that chooses which dictionary to show; every branch passes this same string to
     * CommDictionaryHelper.getDictList as the dictionary key.
     */
    private String dictFlag;
    /**
     * Entries loaded for dictFlag; it stays null when the flag matches no branch, and then no
     * picker is set up.
     */
    private ArrayList<CommDictionary> dictList;
    /**
     * Entry the caller marks as current; it is read from the same extra key the result is returned
     * under, so a caller can pass a previous result straight back in.
     */
    private CommDictionary selectedDict;
    private String hint;
    /**
     * Set only for the industry, position, loanSupportBank and loanJycSupportBankList flags; it
     * chooses setupWithSearch over setup.
     */
    private boolean searchable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        dictFlag = intent.getStringExtra("bundle_key_intent_common_picker_dict_flag");
        selectedDict = (CommDictionary) intent.getSerializableExtra("bundle_key_intent_common_picker_dict_data");

        if (hint == null) hint = "";

        // 证件类型
        if (TextUtils.equals(dictFlag, "credential")) {
            // The result is cast to ArrayList, so this cast succeeds only when getDictList hands
            // back an ArrayList instance.
            dictList = (ArrayList<CommDictionary>) CommDictionaryHelper.getDictList(this, "credential");
            hint = "请选择证件类型";
        } else
        //// 学历
        if (TextUtils.equals(dictFlag, "educationalBackground")) {
            dictList = (ArrayList<CommDictionary>) CommDictionaryHelper.getDictList(this, "educationalBackground");
            hint = "请选择学历";
        } else
        //// 婚姻状况
        if (TextUtils.equals(dictFlag, "married")) {
            dictList = (ArrayList<CommDictionary>) CommDictionaryHelper.getDictList(this, "married");
            hint = "请选择婚姻状况";
        } else
        //// 企业性质
        if (TextUtils.equals(dictFlag, "entnature")) {
            dictList = (ArrayList<CommDictionary>) CommDictionaryHelper.getDictList(this, "entnature");
            hint = "请选择企业性质";
        } else
        //// 所属行业
        if (TextUtils.equals(dictFlag, "industry")) {
            searchable = true;
            dictList = (ArrayList<CommDictionary>) CommDictionaryHelper.getDictList(this, "industry");
            hint = "请选择所属行业";
        } else
        //// 工作时间
        if (TextUtils.equals(dictFlag, "worktime")) {
            dictList = (ArrayList<CommDictionary>) CommDictionaryHelper.getDictList(this, "worktime");
            hint = "请选择工作时间";
        } else
        //// 工作职位
        if (TextUtils.equals(dictFlag, "position")) {
            searchable = true;
            dictList = (ArrayList<CommDictionary>) CommDictionaryHelper.getDictList(this, "position");
            hint = "请选择工作职位";
        } else
        //// 月收入
        if (TextUtils.equals(dictFlag, "income")) {
            dictList = (ArrayList<CommDictionary>) CommDictionaryHelper.getDictList(this, "income");
            hint = "请选择月收入";
        } else
        //// 银行列表
        if (TextUtils.equals(dictFlag, "loanSupportBank")) {
            searchable = true;
            dictList = (ArrayList<CommDictionary>) CommDictionaryHelper.getDictList(this, "loanSupportBank");
            hint = "请选择开户银行";
        } else
        //// 银行列表
        if (TextUtils.equals(dictFlag, "loanJycSupportBankList")) {
            searchable = true;
            dictList = (ArrayList<CommDictionary>) CommDictionaryHelper.getDictList(this, "loanJycSupportBankList");
            hint = "请选择开户银行";
        } else
        //// 亲属关系
        if (TextUtils.equals(dictFlag, "contactrelation")) {
            dictList = (ArrayList<CommDictionary>) CommDictionaryHelper.getDictList(this, "contactrelation");
            hint = "请选择亲属关系";
        } else
        //// 联系人关系
        if (TextUtils.equals(dictFlag, "emergencyrelation")) {
            dictList = (ArrayList<CommDictionary>) CommDictionaryHelper.getDictList(this, "emergencyrelation");
            hint = "请选择联系人关系";
        } else
        //// 星座
        if (TextUtils.equals(dictFlag, "constellation")) {
            dictList = (ArrayList<CommDictionary>) CommDictionaryHelper.getDictList(this, "constellation");
            hint = "请选择星座";
        }

        //set up picker
        {
            // A null or empty list, including the unknown-flag case, skips both setup calls and
            // leaves the base picker without data.
            if (dictList != null && dictList.size() > 0) {
                if (searchable) {
                    // The search variant also gets the display strings from bindDisplayNames, one
                    // per entry in list order, so name i always belongs to entry i of dictList.
                    setupWithSearch(hint, CommDictionary.class, dictList, selectedDict, true, bindDisplayNames(dictList));
                } else {
                    setup(hint, CommDictionary.class, dictList, selectedDict);
                }
            }
        }
    }

    @Override
    protected void onItemClick(Object item, int position) {
        super.onItemClick(item, position);

        // return info data
        Intent intent = new Intent();
        // The cast holds because the picker was given only dictList entries; the entry goes back
        // under the key the preselection was read from.
        intent.putExtra("bundle_key_intent_common_picker_dict_data", (CommDictionary) item);
        setResult(RESULT_OK, intent);

        finish();
    }

    /**
     * Collects each entry's value field in list order; for example, three entries give three
     * strings. It returns null rather than an empty list for a null or empty input, though
     * onCreate calls it only with a non-empty list.
     */
    private ArrayList<String> bindDisplayNames(ArrayList<CommDictionary> dictList) {
        ArrayList<String> names = null;
        if (dictList != null && dictList.size() > 0) {
            names = new ArrayList<>(dictList.size());
            for (CommDictionary dict : dictList) {
                names.add(dict.value);
            }
        }

        return names;
    }
}
