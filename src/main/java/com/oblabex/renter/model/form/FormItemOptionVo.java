/*
 * One selectable option of a form item, with a nullable enabled flag.
 */
package com.oblabex.renter.model.form;

import java.io.Serializable;

public class FormItemOptionVo implements Serializable {
    public int id;
    public String key;
    public String value;
    public String hints;
    public Boolean enabled;
}
