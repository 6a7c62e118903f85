/*
 * One evaluation of a rental order: type and grade codes with their descriptions, date, free text,
 * default text, room and service tags, photos, and separate room and service scores. Codes and
 * scores are strings, so codes such as "1" need string equality and scores need parsing before
 * arithmetic. RespEvaluationList and RespEvaluationTag both carry lists of these.
 */
package com.oblabex.renter.model.evaluation;

import com.oblabex.renter.room.data.detail.EvaluationPictureItem;
import com.oblabex.renter.room.data.detail.EvaluationTagItem;

import java.io.Serializable;
import java.util.List;

public class Evaluation implements Serializable {

    public String id;

    public String rentOrderId;

    /**
     * 评价类型（0-普通评价(首评),1-追评）
     */
    public String evaluateType;
    /**
     * 评价类型描述
     */
    public String evaluateTypeDesc;

    /**
     * 评价时间
     */
    public String evaluateDate;

    /**
     *
     * 评价等级类型:（3-差评,2-中评,1-好评）
     */
    public String evaluateGradeType;
    /**
     * 评价等级类型描述
     */
    public String evaluateGradeTypeDesc;

    /**
     * Uses the same EvaluationTagItem type as serviceEvaluateTags, but the two lists are kept
     * apart.
     */
    public List<EvaluationTagItem> roomEvaluateTags;

    /** 服务评价得分 */
    public String serviceEvaluationScore;

    /**
     * 评价内容，即手动输入的内容
     */
    public String context;

    /** 默认评价描述 */
    public String defaultEvaluationDesc;

    public List<EvaluationPictureItem> photoUrls;
    /**
     * 服务评价类型列表
     **/
    public List<EvaluationTagItem> serviceEvaluateTags;

    /**
     * 房间评价得分
     */
    public String roomEvaluationScore;
}
