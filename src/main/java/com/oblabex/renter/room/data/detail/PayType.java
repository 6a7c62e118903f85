package com.oblabex.renter.room.data.detail;

import com.oblabex.renter.common.model.KeyAndValue;
import java.io.Serializable;
import java.util.List;

public class PayType implements Serializable {
    public String payDisplayValue;

    public String salepriceString;
    public String salePrice;
    /**
     * Boolean rather than boolean, so it can be null when not sent.
     */
    public Boolean isMaxShowPrice;
    public String mogoBaoLogo;
    public String mogoBaoHelpLogo;
    public boolean helpJump;
    public AmountNew amountNew;

    /**
     * AmountNew and PayDetail are inner, not static, classes. Each instance keeps a reference to
     * an enclosing PayType, needs one to be created, and serializes that PayType along with
     * itself.
     */
    public class AmountNew implements Serializable{
        public String rental;
        public String serviceFeeDesc;// 服务费
        public List<PayDetail> payDetail;
    }

    public class PayDetail implements Serializable{
        public String amountTitle;
        public String amountDetail;
    }
    /** Whether the older room detail's price dialog shows the instalment help. */
    public boolean display;
    /** Instalment terms (key and value per row) and the pay type's offers. */
    public List<KeyAndValue> loanConfigs;
    public List<KeyAndValue> offers;
}
