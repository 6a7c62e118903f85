/*
 * Presenter for the monthly-plan screen. start and destroy bracket its life, and the auto-repay
 * calls take only the loan contract id.
 */
package com.oblabex.renter.business.monthpay.contract.detail;

/**
 * Loads a financed bill's monthly plan and switches its automatic repayment.
 */
public interface MonthPayPresenter {

    void start();

    void loadMonthPayDetail(String billId, String loanContractId);

    void openAutoPay(String loanContractId);

    void closeAutoPay(String loanContractId);

    void destroy();
}
