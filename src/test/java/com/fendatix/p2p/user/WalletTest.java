/*
 * Robolectric tests of the wallet reached from the signed-in main screen, driving its balance,
 * top-up, withdrawal and statement screens through their view ids. Before each test a balance
 * answer of 88.50 is registered, openMain() loads a profile whose balance is 100.00, and enter()
 * opens AccountActivity, so every test starts on the wallet. Each test registers the server answer
 * before the action that sends the request. It then waits for that request or for a view to
 * change, and checks the parameters the screen sent. Screens started from the wallet are built
 * with startNext() after a click.
 */
package com.fendatix.p2p.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fendatix.p2p.R;
import com.fendatix.p2p.ui.account.activity.AccountActivity;
import com.fendatix.p2p.ui.account.activity.AccountListDetailActivity;
import com.fendatix.p2p.ui.account.activity.DepositActivity;
import com.fendatix.p2p.ui.account.activity.WithdrawActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The wallet from the main screen: balance, top-up, withdrawal and the statement. */
public class WalletTest extends UserTestBase {

    private AccountActivity wallet;

    @Before
    public void openWallet() throws Exception {
        // Registered before the wallet is entered because AccountActivity asks for the balance as
        // it opens; every test sees this answer unless it registers another.
        server.answer("MyFundsApi.getBalance", String.format(OK, "ok", "{\"balance\":\"88.50\"}"));
        openMain();
        wallet = enter(R.id.main_wallet, AccountActivity.class);
    }

    @Test
    public void balanceIsShownThenLoaded() throws Exception {
        // The wallet first shows the profile's 100.00 and then switches to the loaded 88.50 with 元
        // appended, so the test waits instead of reading once.
        waitFor(() -> "88.50元".equals(text(wallet, R.id.tv_account_blance)));
        assertEquals("tk-1", server.lastRequest("MyFundsApi.getBalance").params.get("token"));
    }

    @Test
    public void failedBalanceKeepsTheProfileBalanceAndSaysWhy() throws Exception {
        // This replaces the 88.50 answer, so only the second wallet opened below gets the failure.
        server.answer("MyFundsApi.getBalance", String.format(FAIL, "余额查询失败"));
        AccountActivity again = enter(R.id.main_wallet, AccountActivity.class);
        waitFor(() -> ShadowToast.showedToast("余额查询失败"));
        // On failure the profile balance from openMain() stays on screen rather than a blank or
        // zero.
        assertEquals("100.00元", text(again, R.id.tv_account_blance));
    }

    @Test
    public void topUpNeedsAnAmountAndTheAgreementThenPaysWithAlipay() throws Exception {
        server.answer("MyFundsApi.topUpMoney", String.format(OK, "ok", "{\"result\":{\"chargeStr\":\"app_id=1&biz_content=x\"}}"));
        click(wallet.findViewById(R.id.tv_deposit));
        DepositActivity deposit = startNext(DepositActivity.class);
        View submit = deposit.findViewById(R.id.btn_submit);
        ((CheckBox) deposit.findViewById(R.id.ck_agreement)).setChecked(true);
        // With the agreement checked but no amount, the button stays disabled.
        assertFalse(submit.isEnabled());
        // click() still reaches the button's listener, which rejects the empty amount with the
        // toast checked next.
        click(submit);
        assertTrue(ShadowToast.showedToast("请输入正确的金额~"));

        ((EditText) deposit.findViewById(R.id.et_sum)).setText("50");
        assertTrue(submit.isEnabled());
        ((CheckBox) deposit.findViewById(R.id.ck_agreement)).setChecked(false);
        assertFalse(submit.isEnabled());
        ((CheckBox) deposit.findViewById(R.id.ck_agreement)).setChecked(true);
        Thread.sleep(510); // a second tap within 500 ms is dropped
        click(submit);
        waitFor(() -> server.lastRequest("MyFundsApi.topUpMoney") != null);
        Map<String, String> sent = server.lastRequest("MyFundsApi.topUpMoney").params;
        // The amount is sent as typed ("50"), not reformatted, together with the fixed payType
        // alipay.
        assertEquals("50", sent.get("money"));
        assertEquals("alipay", sent.get("payType"));
        // Alipay answers unpaid here: the screen stays and the balance is not reloaded.
        for (int i = 0; i < 100; i++) {
            // 100 rounds of idling and 20 ms sleeps give the payment result about two seconds to
            // arrive on the main looper.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertFalse(deposit.isFinishing());
        // The single request is the one sent when the wallet opened; a successful payment would
        // have added a second.
        assertEquals(1, count("MyFundsApi.getBalance"));
    }

    @Test
    public void withdrawalSendsTheSmsCodeAndSumAboveTheMinimum() throws Exception {
        server.answer("MyFundsApi.getPaySms", String.format(OK, "验证码已发送", "null"));
        server.answer("MyFundsApi.withDrawalMoney", String.format(OK, "提现申请已提交", "null"));
        // The test leaves the wallet only after its opening balance request has gone out.
        waitFor(() -> server.lastRequest("MyFundsApi.getBalance") != null);
        click(wallet.findViewById(R.id.tv_withdraw));
        WithdrawActivity withdraw = startNext(WithdrawActivity.class);
        TextView getCode = withdraw.findViewById(R.id.tv_get_verify);
        click(getCode);
        waitFor(() -> !getCode.isEnabled());
        // The countdown starts at 60, but a second may pass before this check, so 59 is accepted
        // too.
        assertTrue(getCode.getText().toString().contains("59") || getCode.getText().toString().contains("60"));
        assertEquals("tk-1", server.lastRequest("MyFundsApi.getPaySms").params.get("token"));

        ((EditText) withdraw.findViewById(R.id.et_alipay_account)).setText("pay@example.com");
        ((EditText) withdraw.findViewById(R.id.et_verify_code)).setText("2468");
        ((EditText) withdraw.findViewById(R.id.et_withdraw_sum)).setText("49.99");
        click(withdraw.findViewById(R.id.btn_submit));
        // 49.99 is below the 50 minimum, so the screen stops with a toast and sends nothing.
        assertTrue(ShadowToast.showedToast("提现最低金额为50元~"));
        assertNull(server.lastRequest("MyFundsApi.withDrawalMoney"));

        ((EditText) withdraw.findViewById(R.id.et_withdraw_sum)).setText("100");
        // For a sum of 100 the screen shows 98.0 to receive, in the withdraw_receive_sum_format
        // string.
        assertEquals(withdraw.getString(R.string.withdraw_receive_sum_format, "98.0"), text(withdraw, R.id.et_receive_sum));
        Thread.sleep(510); // a second tap within 500 ms is dropped
        click(withdraw.findViewById(R.id.btn_submit));
        // The withdrawal screen closes itself once the server reports success.
        waitFor(withdraw::isFinishing);
        Map<String, String> sent = server.lastRequest("MyFundsApi.withDrawalMoney").params;
        // The Alipay account typed on the screen is sent as cardId.
        assertEquals("pay@example.com", sent.get("cardId"));
        assertEquals("2468", sent.get("smsCode"));
        assertEquals("100", sent.get("amount"));
    }

    @Test
    public void statementListsEachKindPageByPage() throws Exception {
        // Every bill-list request gets this same one-row page with hasMore true, whichever tab
        // sent it.
        server.answer("MyFundsApi.getBillList", String.format(OK, "ok", "{\"hasMore\":true,\"list\":["
                + "{\"title\":\"充值\",\"csrAddTime\":\"2026-12-01 10:00\",\"money\":\"+50.00\"}]}"));
        click(wallet.findViewById(R.id.tv_account_detail));
        AccountListDetailActivity statement = startNext(AccountListDetailActivity.class);
        RecyclerView all = list(statement, 0);
        // Each of the three tabs loads on open, so three requests are sent; tab 0 then holds its
        // one row.
        waitFor(() -> all.getAdapter().getItemCount() == 1 && count("MyFundsApi.getBillList") == 3);
        // Lays out the rows so that getChildAt(0) in rowText() finds a view.
        drawFrame(statement);
        assertEquals("充值", rowText(all, 0, R.id.tv_title));
        assertEquals("+50.00", rowText(all, 0, R.id.tv_money));
        assertEquals("2026-12-01 10:00", rowText(all, 0, R.id.tv_time));
        // Sorting makes the check independent of the order in which the tabs loaded: billType 0, 1
        // and 2 each appear once.
        assertEquals("[0, 1, 2]", server.requests().stream().filter(r -> r.method.equals("MyFundsApi.getBillList"))
                .map(r -> r.params.get("billType")).sorted().collect(java.util.stream.Collectors.toList()).toString());

        server.answer("MyFundsApi.getBillList", String.format(OK, "ok", "{\"hasMore\":false,\"list\":["
                + "{\"title\":\"提现\",\"csrAddTime\":\"2026-11-30 09:00\",\"money\":\"-98.00\"}]}"));
        ((ViewPager) statement.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        RecyclerView outcome = list(statement, 2);
        swipeUp(statement, outcome);
        // The next page is appended to the row loaded on open, giving two rows.
        waitFor(() -> outcome.getAdapter().getItemCount() == 2);
        Map<String, String> sent = server.lastRequest("MyFundsApi.getBillList").params;
        assertEquals("2", sent.get("billType"));
        // The pull-up asks for page 1 of billType 2, the tab being swiped.
        assertEquals("1", sent.get("page"));
    }
}
