/*
 * Robolectric tests of the wallet's bank card and withdrawal screens against ServerRule's
 * StubServer. logIn signs in renter 9001 and seeds a pay password, a balance of 500.00 and two
 * cards, with c1 marked employ "1" and c2 marked "0". Each test opens the wallet through its route
 * and follows the started activities with WalletTest.next. The tests drive dialogs through pick
 * and the password field, then check both the screens and the Store. The card-adding tests first
 * sync the app's province, city and bank data files.
 */
package com.oblabex.renter.wallet.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.sdk.mgjsonformatloader.JsonFormatLoaderManager;
import com.garmetor.sdk.mgmetadata.MetaDataManager;
import com.oblabex.renter.base.loader.GsonFormatLoader;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.testing.ServerRule;
import com.oblabex.renter.wallet.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubserver.Store;

import static com.oblabex.renter.wallet.view.WalletTest.next;
import static com.oblabex.renter.wallet.view.WalletTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardWithdrawTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Routes are registered only when the wallet route does not resolve yet; the Store edits take
     * its lock because the server thread reads them.
     */
    @Before
    public void logIn() {
        AppConfig.mUser = new User();
        AppConfig.mUser.renterId = "9001";
        AppConfig.TOKEN = "token-9001";
        if (RouteTable.match("/wallet/mywallet") == null) {
            RouteTable.init(RuntimeEnvironment.getApplication());
        }
        synchronized (server.store()) {
            server.store().renters.get(0).payPassword = "246810";
            server.store().balances.put(9001, new BigDecimal("500.00"));
            // The order of the two cards sets the list order the tests expect: 招商银行 first and 建设银行
            // second.
            card(server.store(), "c1", "招商银行", "6225880011112222", "1");
            card(server.store(), "c2", "建设银行", "6217000033334444", "0");
        }
    }

    private static void card(Store store, String id, String bank, String no, String employ) {
        Store.WalletCard card = new Store.WalletCard();
        card.id = id;
        card.renterId = 9001;
        card.bankName = bank;
        card.accountNo = no;
        card.employ = employ;
        store.walletCards.add(card);
    }

    /**
     * Opens the wallet through its route and returns it only after the balance shows 500.00, so
     * the seeded data has loaded.
     */
    private static MyWallentActivity openWallet() throws InterruptedException {
        RouteTable.from("/wallet/mywallet").build().navigate(RuntimeEnvironment.getApplication());
        MyWallentActivity wallet = next(MyWallentActivity.class);
        ServerRule.await(() -> text(wallet, R.id.tv_balance_amount).equals("500.00"));
        return wallet;
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the 480x1600 layout then makes the bound rows
     * children; the bank names are read in child order.
     */
    private static List<String> banks(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_bank_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void unbindingACardRemovesItOnTheServer() throws Exception {
        openWallet().findViewById(R.id.bankcard_manager_btn).performClick();
        BankCardManageActivity manage = next(BankCardManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.bandcard_manage_recyclerview);
        // The adapter is set once the card list answer arrives, so the null check comes first.
        ServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("招商银行", "建设银行"), banks(list));

        // The dialog puts "cancel" first and the confirming button in the negative place.
        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The list shrinks to one card once the server has removed the unbound card.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(List.of("建设银行"), banks(list));
        synchronized (server.store()) {
            assertEquals(1, server.store().walletCards.size());
            // c1, the card marked "1", was removed, and the remaining c2, seeded as "0", now reads
            // "1".
            assertEquals("1", server.store().walletCards.get(0).employ);
        }
    }

    /**
     * Lays out the dialog's list with an unspecified measure and a 480x800 layout so the row at
     * the given index exists, then clicks that row.
     */
    private static void pick(Dialog dialog, int listId, int row) {
        RecyclerView list = dialog.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(row).performClick();
    }

    @Test
    public void addingACardBindsItOnTheServer() throws Exception {
        // The static data files the app keeps, synced from the server as at start: provinces,
        // cities and the bank dictionary.
        Context app = RuntimeEnvironment.getApplication();
        JsonFormatLoaderManager.getInstance().setLoaderStrategy(new GsonFormatLoader());
        // The sync writes the config and city files into the app's files directory; the await
        // below blocks until both exist, because the pickers read them.
        MetaDataManager.getInstance().syncFiles(app);
        ServerRule.await(() -> new File(app.getFilesDir(), "config").exists() && new File(app.getFilesDir(), "city").exists());
        openWallet().findViewById(R.id.bankcard_manager_btn).performClick();
        BankCardManageActivity manage = next(BankCardManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.bandcard_manage_recyclerview);
        ServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        shadowOf(manage).clickMenuItem(R.id.action_add_bankcard);
        AddBankCardActivity add = next(AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.accountName_et)).setText("王小明");
        add.findViewById(R.id.province_city_layout).performClick();
        Dialog places = ShadowDialog.getLatestDialog();
        // Province row 1 and city row 0 give the label "北京/北京" checked below.
        pick(places, R.id.province_recylerview, 1);
        pick(places, R.id.city_recylerview, 0);
        assertEquals("北京/北京", text(add, R.id.province_city_Name_tv));
        add.findViewById(R.id.bankName_layout).performClick();
        // Bank row 1 is the bank that appears third in the list after the card is added.
        pick(ShadowDialog.getLatestDialog(), R.id.bank_recylerview, 1);
        ((EditText) add.findViewById(R.id.bankBranch_et)).setText("朝阳支行");
        ((EditText) add.findViewById(R.id.bankAccount_No_et)).setText("6228480055556666");
        add.findViewById(R.id.confirm_btn).performClick();

        ServerRule.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(List.of("招商银行", "建设银行", "农业银行"), banks(list));
        synchronized (server.store()) {
            // Index 2 is the new card, placed after the two seeded in logIn.
            Store.WalletCard card = server.store().walletCards.get(2);
            assertEquals("6228480055556666", card.accountNo);
            assertEquals("北京", card.city);
            assertEquals(0, card.accountType);
        }
    }

    @Test
    public void withdrawalNeedsTheRightPayPassword() throws Exception {
        openWallet().findViewById(R.id.withdrawal_btn).performClick();
        WithDrawalActivity withdraw = next(WithDrawalActivity.class);
        ServerRule.await(() -> text(withdraw, R.id.bank_card_id_tv).equals("c1"));
        // The card label shows c1's bank and the last four digits of 6225880011112222.
        assertEquals("招商银行  (尾号2222)", text(withdraw, R.id.bank_card_tv));

        ((EditText) withdraw.findViewById(R.id.amount_et)).setText("120");
        withdraw.findViewById(R.id.next_btn).performClick();
        EditText password = (EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.pswView)).getChildAt(0);

        // Setting the password field's text is enough to submit it; no button is pressed.
        password.setText("135790");
        ServerRule.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server.store()) {
            // A wrong password leaves the balance at 500.00.
            assertEquals(new BigDecimal("500.00"), server.store().balances.get(9001));
        }

        password.setText("246810");
        ServerRule.await(withdraw::isFinishing);
        synchronized (server.store()) {
            // 500.00 minus the 120 withdrawn gives 380.00, and the newest water entry records the
            // withdrawal as -120.00.
            assertEquals(new BigDecimal("380.00"), server.store().balances.get(9001));
            Store.WaterEntry last = server.store().waterEntries.get(server.store().waterEntries.size() - 1);
            assertEquals("-120.00", last.money);
        }
    }

    @Test
    public void anotherProvinceWithoutACityIsNotBound() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JsonFormatLoaderManager.getInstance().setLoaderStrategy(new GsonFormatLoader());
        MetaDataManager.getInstance().syncFiles(app);
        ServerRule.await(() -> new File(app.getFilesDir(), "config").exists() && new File(app.getFilesDir(), "city").exists());
        openWallet().findViewById(R.id.bankcard_manager_btn).performClick();
        shadowOf(next(BankCardManageActivity.class)).clickMenuItem(R.id.action_add_bankcard);
        AddBankCardActivity add = next(AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.accountName_et)).setText("王小明");
        add.findViewById(R.id.province_city_layout).performClick();
        pick(ShadowDialog.getLatestDialog(), R.id.province_recylerview, 1);
        pick(ShadowDialog.getLatestDialog(), R.id.city_recylerview, 0);
        // Reopened, another province is picked and the dialog cancelled before a city.
        add.findViewById(R.id.province_city_layout).performClick();
        Dialog places = ShadowDialog.getLatestDialog();
        pick(places, R.id.province_recylerview, 2);
        places.findViewById(R.id.btn_cancel).performClick();
        assertEquals("广东", text(add, R.id.province_city_Name_tv));
        add.findViewById(R.id.bankName_layout).performClick();
        pick(ShadowDialog.getLatestDialog(), R.id.bank_recylerview, 1);
        ((EditText) add.findViewById(R.id.bankBranch_et)).setText("朝阳支行");
        ((EditText) add.findViewById(R.id.bankAccount_No_et)).setText("6228480055556666");
        add.findViewById(R.id.confirm_btn).performClick();

        // Confirming without a city shows the wallet_fillin_city toast, and the Store keeps its
        // two cards.
        assertEquals(add.getString(R.string.wallet_fillin_city), ShadowToast.getTextOfLatestToast());
        synchronized (server.store()) {
            assertEquals(2, server.store().walletCards.size());
        }
    }

    @Test
    public void aDecimalAmountIsWithdrawnInACommaDecimalLocale() throws Exception {
        openWallet().findViewById(R.id.withdrawal_btn).performClick();
        WithDrawalActivity withdraw = next(WithDrawalActivity.class);
        ServerRule.await(() -> text(withdraw, R.id.bank_card_id_tv).equals("c1"));
        Locale locale = Locale.getDefault();
        // While the default locale is GERMANY, the comma is the decimal separator; the amount 1.5
        // is typed and submitted then, so the point-separated input is read under that locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            ((EditText) withdraw.findViewById(R.id.amount_et)).setText("1.5");
            withdraw.findViewById(R.id.next_btn).performClick();
        } finally {
            // Restoring the locale in finally keeps the German default from reaching the password
            // step and later tests.
            Locale.setDefault(locale);
        }
        ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.pswView)).getChildAt(0)).setText("246810");
        ServerRule.await(withdraw::isFinishing);
        synchronized (server.store()) {
            // 500.00 minus 1.5 gives 498.50, so the amount was read as one and a half.
            assertEquals(new BigDecimal("498.50"), server.store().balances.get(9001));
        }
    }
}
