/*
 * Singleton that makes the wallet's HTTP calls through MGSimpleHttp. It fetches the account,
 * withdraws, pages through transaction records, and lists, binds and unbinds bank cards. Each
 * method builds a GET or POST request on a relative path, adds parameters taken from its
 * arguments, and runs it with the caller's callback. It returns the Disposable that execute
 * produces.
 */
package com.oblabex.renter.wallet.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.renter.wallet.data.model.BankCards;
import com.oblabex.renter.wallet.data.model.ReqAccount;
import com.oblabex.renter.wallet.data.model.ReqBindBankCard;
import com.oblabex.renter.wallet.data.model.RespAccount;
import com.oblabex.renter.wallet.data.model.WaterRecords;
import com.oblabex.renter.wallet.data.model.WithDrawal;

import io.reactivex.disposables.Disposable;

public class WalletApi {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final WalletApi instance = new WalletApi();

    private WalletApi() {
    }

    public static WalletApi getInstance() {
        return instance;
    }

    public Disposable getAccount(SimpleCallBack<RespAccount> callBack) {
        return MGSimpleHttp.get("renter-operation/renterInfoNew/renterAccount").execute(callBack);
    }

    public Disposable withdraw(ReqAccount req, SimpleCallBack<WithDrawal> callBack) {
        // The amount is sent in its Java string form, produced by appending "".
        PostRequest r = MGSimpleHttp.post("renter-operation/renterInfoNew/withdraw").params("payPwd", req.payPwd).params("money", req.money + "");
        return r.execute(callBack);
    }

    public Disposable getWaterRecords(ReqAccount req, SimpleCallBack<WaterRecords> callBack) {
        // Paging fields are renamed for the server: showCount 20 and currentPage 2 go out as
        // pageSize "20" and pageNum "2".
        PostRequest r = MGSimpleHttp.post("renter-operation/saleBillNew/v2/findMyWaterAccount").params("pageSize", req.showCount + "").params("pageNum", req.currentPage + "");
        return r.execute(callBack);
    }

    public Disposable getBankCards(SimpleCallBack<BankCards> callBack) {
        return MGSimpleHttp.get("renter-operation/renterInfoNew/bindBankCards").execute(callBack);
    }

    public Disposable unbindBankCard(String cardId, SimpleCallBack<BankCards> callBack) {
        // The card id is sent under the parameter name bankId.
        PostRequest r = MGSimpleHttp.post("renter-operation/renterInfoNew/unBindBankCard").params("bankId", cardId);
        return r.execute(callBack);
    }

    public Disposable bindBankCard(ReqBindBankCard req, SimpleCallBack<Object> callBack) {
        // Fields map one to one by name, except that bankAccount_No is sent as bankAccountNo and
        // accountType is converted to a string.
        PostRequest r = MGSimpleHttp.post("renter-operation/renterInfoNew/v1/bindBankCard")
                .params("accountName", req.accountName)
                .params("bankName", req.bankName)
                .params("bankCode", req.bankCode)
                .params("bankId", req.bankId)
                .params("province", req.province)
                .params("city", req.city)
                .params("bankBranch", req.bankBranch)
                .params("bankAccountNo", req.bankAccount_No)
                .params("accountType", req.accountType + "");

        return r.execute(callBack);
    }
}
