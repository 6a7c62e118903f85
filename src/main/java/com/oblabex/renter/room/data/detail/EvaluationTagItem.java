/*
 * Serializable evaluation tag whose equality and hash cover all five string fields, so tags can be
 * matched or deduplicated by value in lists and sets.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

/**
 * 房源/经纪人评论标签
 */

public class EvaluationTagItem implements Serializable{
    public String keyName;
    public String keyValue;
    public String evaluateType;
    public String evaluateGradeType;
    public String evaluteClass;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses and rejects null, so null needs no separate check.
        if (!(o instanceof EvaluationTagItem)) {
            return false;
        }

        EvaluationTagItem tagItem = (EvaluationTagItem) o;

        // Each field is compared null-safely: two nulls match, but a null and a value do not.
        if (keyName != null ? !keyName.equals(tagItem.keyName) : tagItem.keyName != null) {
            return false;
        }
        if (keyValue != null ? !keyValue.equals(tagItem.keyValue) : tagItem.keyValue != null) {
            return false;
        }
        if (evaluateType != null ? !evaluateType.equals(tagItem.evaluateType) : tagItem.evaluateType != null) {
            return false;
        }
        if (evaluateGradeType != null ? !evaluateGradeType.equals(tagItem.evaluateGradeType) : tagItem.evaluateGradeType != null) {
            return false;
        }
        return evaluteClass != null ? evaluteClass.equals(tagItem.evaluteClass) : tagItem.evaluteClass == null;

    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals with the 31-multiplier pattern, so equal tags hash
        // equally; a tag with every field null hashes to 0.
        int result = keyName != null ? keyName.hashCode() : 0;
        result = 31 * result + (keyValue != null ? keyValue.hashCode() : 0);
        result = 31 * result + (evaluateType != null ? evaluateType.hashCode() : 0);
        result = 31 * result + (evaluateGradeType != null ? evaluateGradeType.hashCode() : 0);
        result = 31 * result + (evaluteClass != null ? evaluteClass.hashCode() : 0);
        return result;
    }
}
