/*
 * A label with a name, an icon string and a type string, all kept as text.
 */
package com.oblabex.renter.model.smarthome;

import java.io.Serializable;

public class TabItemVo implements Serializable{

    private static final long serialVersionUID = 675485765419308394L;

    public String tabName;

    public String tabIcon;

    public String tabType;
}
