/*
 * Collects form groups under one step name and number, starting with an empty list.
 */
package com.oblabex.renter.model.form;

import java.util.ArrayList;

public class StepFormGroupVo {

    public ArrayList<FormGroupVo> formGroupVos;
    public String stepName;
    public int stepNum;

    public StepFormGroupVo() {
        formGroupVos = new ArrayList<>();
    }
}
