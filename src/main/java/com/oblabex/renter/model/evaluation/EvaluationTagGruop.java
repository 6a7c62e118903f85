/*
 * Groups evaluation tags by grade: one grade code, its description, and the EvaluationTagItem list
 * for that grade. RespEvaluationTag keeps separate lists of these for room and service tags.
 */
package com.oblabex.renter.model.evaluation;

import com.oblabex.renter.room.data.detail.EvaluationTagItem;

import java.io.Serializable;
import java.util.List;

public class EvaluationTagGruop implements Serializable {
    /****
     * 评价等级类型:（3-差评,2-中评,1-好评）
     */
    public String evaluateGradeType;
    /**
     * 评价等级类型描述
     */
    public String evaluateGradeTypeDesc;

    /**
     * 该等级下的评价标签列表
     */
    public List<EvaluationTagItem> evaluateTags;
}
