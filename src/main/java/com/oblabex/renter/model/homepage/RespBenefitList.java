/*
 * Serializable response holding a list of Benefit entries.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;
import java.util.List;

public class RespBenefitList implements Serializable {
    public List<Benefit> subjects; //福利根据通道id分组
}
