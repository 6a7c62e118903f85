/*
 * Response holding the list of form groups, null until assigned.
 */
package com.oblabex.renter.model.form;

import java.util.ArrayList;

public class RespFormVo {
    public ArrayList<FormGroupVo> formGroups;
}
