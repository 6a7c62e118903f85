/*
 * Shows one picker list for a dictionary category that a flag string names. onCreate takes the
 * flag and the preselected entry from injected fields, or else from plain intent extras. It maps
 * the flag to a CityDictDao query and a title, then passes the list to
 * BasePickerActivity.initData. A tapped item goes back as the result, and the activity finishes.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.oblabex.renter.R;
import com.oblabex.renter.db.CityDictDao;
import com.oblabex.renter.common.db.CommDictionary;

import java.util.ArrayList;

public class CommonDictInfoPickerActivity extends BasePickerActivity {

    /**
     * Package-visible so CommonDictInfoPickerActivity_Binder can set it from the bundle extra.
     */
    String dictFlag;

    CommDictionary selectedDict;

    private ArrayList<CommDictionary> dictList;
    private String title;
    /**
     * True for industry, position, loanSupportBank and loanJycSupportBankList; it chooses the
     * initData overload that also takes the display values.
     */
    private boolean useStringList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);

        Intent intent = getIntent();
        // An injected value wins; the plain extra, whose key has no "extra_" prefix, is read only
        // when the injected value is empty.
        if (TextUtils.isEmpty(dictFlag)) {
            dictFlag = intent.getStringExtra("bundle_key_intent_common_picker_dict_flag");
        }
        if (selectedDict == null) {
            selectedDict = (CommDictionary) intent.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
        }

        // title has not been assigned before this point, so it always becomes "" here; a matching
        // branch then replaces it.
        if ( title == null ) {
            title = "";
        }

        // 证件类别
        if (TextUtils.equals(dictFlag, "credential")) {
            dictList = (ArrayList<CommDictionary>) CityDictDao.getCommDictionaries("credential");
            title = getString(R.string.toast_card_type_select);
        }

        // 学历
        else if (TextUtils.equals(dictFlag, "educationalBackground")) {
            dictList = (ArrayList<CommDictionary>) CityDictDao.getCommDictionaries("educationalBackground");
            title = getString(R.string.roomorder_selecte_education);
        }

        // 婚姻状况
        else if (TextUtils.equals(dictFlag, "married")) {
            dictList = (ArrayList<CommDictionary>) CityDictDao.getCommDictionaries("married");
            title = getString(R.string.roomorder_marital_status);
        }

        //企业性质
        else if (TextUtils.equals(dictFlag, "entnature")) {
            dictList = (ArrayList<CommDictionary>) CityDictDao.getCommDictionaries("entnature");
            title = getString(R.string.roomorder_selecte_enterprise);
        }

        // 行业
        else if (TextUtils.equals(dictFlag, "industry")) {
            useStringList = true;
            dictList = (ArrayList<CommDictionary>) CityDictDao.getCommDictionaries("industry");
            title = getString(R.string.roomorder_selecte_industry);
        }

        // 工作时间
        else if ( TextUtils.equals( dictFlag, "worktime")) {
            dictList = (ArrayList<CommDictionary>) CityDictDao.getCommDictionaries("worktime");
            title = getString(R.string.roomorder_selecte_work_time);
        }

        // 职位
        else if (TextUtils.equals(dictFlag, "position")) {
            useStringList = true;
            dictList = (ArrayList<CommDictionary>) CityDictDao.getCommDictionaries("position");
            title = getString(R.string.roomorder_selecte_job);
        }
        // 月收入
        else if (TextUtils.equals(dictFlag, "income")) {
            dictList = (ArrayList<CommDictionary>) CityDictDao.getCommDictionaries("income");
            title = getString(R.string.roomorder_selecte_income);
        }

        // 贷款支持银行
        else if (TextUtils.equals(dictFlag, "loanSupportBank")) {
            useStringList = true;
            dictList = (ArrayList<CommDictionary>) CityDictDao.getCommDictionaries("loanSupportBank");
            title = getString(R.string.roomorder_selecte_bank);
        }

        // Jyc 贷款支持银行
        else if (TextUtils.equals(dictFlag, "loanJycSupportBankList")) {
            useStringList = true;
            dictList = (ArrayList<CommDictionary>) CityDictDao.getCommDictionaries("loanJycSupportBankList");
            title = getString(R.string.roomorder_selecte_bank);
        }


        // 亲属关系
        else if (TextUtils.equals(dictFlag, "contactrelation")) {
            dictList = (ArrayList<CommDictionary>) CityDictDao.getCommDictionaries("contactrelation");
            title = getString(R.string.roomorder_select_kinship);
        }
        // 紧急联系人关系
        else if (TextUtils.equals(dictFlag, "emergencyrelation")) {
            dictList = (ArrayList<CommDictionary>) CityDictDao.getCommDictionaries("emergencyrelation");
            title = getString(R.string.roomorder_select_contact_relationship);
        }
        // 星座
        else if (TextUtils.equals(dictFlag, "constellation")) {
            dictList = (ArrayList<CommDictionary>) CityDictDao.getCommDictionaries("constellation");
            title = getString(R.string.roomorder_select_constellation);
        }

        // With a null or empty list, initData is skipped and nothing is offered for picking.
        if (dictList != null && dictList.size() > 0) {
            if ( useStringList ) {
                // extractValues keeps dictList's order, so index i in both lists refers to the
                // same entry.
                initData(title, CommDictionary.class, dictList, selectedDict, true, extractValues(dictList));
            } else {
                initData(title, CommDictionary.class, dictList, selectedDict);
            }
        }
    }

    @Override
    protected void onItemClickListener(Object item, int position) {
        super.onItemClickListener(item, position);

        Intent intent = new Intent();
        // The result uses the same key as the preselection extra, so a caller can pass the
        // returned entry back in as the next preselection. The cast holds because the items come
        // from dictList.
        intent.putExtra("bundle_key_intent_common_picker_dict_data", (CommDictionary) item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns null for null or empty input, otherwise one value per entry in order; for example, 3
     * entries give a list of 3 strings sized exactly 3.
     */
    private ArrayList<String> extractValues(ArrayList<CommDictionary> dictInfoList) {
        ArrayList<String> nameList = null;
        if (dictInfoList != null && dictInfoList.size() > 0) {
            nameList = new ArrayList<>(dictInfoList.size());
            for (CommDictionary dictInfo : dictInfoList) {
                nameList.add(dictInfo.value);
            }
        }

        return nameList;
    }
}
