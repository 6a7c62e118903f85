/*
 * Bundles what an evaluation submission draws on: the evaluation type code and its description,
 * earlier Evaluation records, room and service tags grouped by grade as EvaluationTagGruop lists,
 * and default text. Every list starts null until assigned.
 */
package com.oblabex.renter.model.evaluation;

import java.io.Serializable;
import java.util.List;

public class RespEvaluationTag implements Serializable {
    /**
     * 评价类型（0-普通评价(首评),1-追评；无历史评价或者追评已存在时,显示-普通评价）
     */
    public String evaluateType;
    /**
     * 评价描述
     */
    public String evaluateTypeDesc;
    /**
     * 评价记录
     */
    public List<Evaluation> evaluateHistory;
    /**
     * 房间评价类型列表(实际是按评价级别区分的tag列表)
     */
    public List<EvaluationTagGruop> roomEvaluateTags;

    /**
     * 服务评价类型列表（实际是按评价级别区分的tag列表）
     **/
    public List<EvaluationTagGruop> serviceEvaluateTags;

    /**
     * 默认评价内容
     */
    public String defaultContext;
}
