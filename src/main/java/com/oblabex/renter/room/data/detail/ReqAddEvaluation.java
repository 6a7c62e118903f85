/*
 * Serializable evaluation request for a rent order. It holds the room and service scores and grade
 * types as strings, tag lists of EvaluationTagItem, and uploaded photos as EvaluationPictureItem.
 * localPicPath and picExts sit beside photoUrls for the on-device pictures.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加评论
 **/
public class ReqAddEvaluation implements Serializable {
    public String rentOrderId;
    public String evaluateType;
    public String roomEvluationScore;
    public String context;
    public String serviceEvluationScore;
    public String picGroupId;
    public String roomEvaluateGradeType;
    public String serviceEvaluateGradeType;
    public String bizType;

    public List<EvaluationPictureItem> photoUrls;
    public List<EvaluationTagItem> roomEvaluateTags;
    public List<EvaluationTagItem> serviceEvaluateTags;

    public ArrayList<String> localPicPath;// 本地路径
    public ArrayList<String> picExts;
}
