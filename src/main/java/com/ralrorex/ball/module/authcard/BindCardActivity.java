/*
 * Binds a bank card by sending the holder's name, ID number, card number and a bank code. The
 * presenter delivers the banks through refreshBankList, which fills mBanks and the spinner in the
 * same order. Because of that shared order, the spinner's selected position indexes straight into
 * mBanks when the form is committed.
 */
package com.ralrorex.ball.module.authcard;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.model.bean.guild.Bank;
import com.ralrorex.ball.module.authcard.presenter.BankBindPresenter;
import com.ralrorex.ball.module.authcard.view.IViewBankBind;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡: the holder's name, ID number and card number, at a bank from the server's list. The
 * intent's "type" is the bind type (0 a first card, 1 a change).
 */
public class BindCardActivity extends BaseNewActivity<BankBindPresenter> implements IViewBankBind {

    /**
     * Holds the banks in the spinner's order, so a selected position maps directly to a Bank.
     */
    private final List<Bank> mBanks = new ArrayList<>();
    private Spinner spBank;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BindCardActivity.class));
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_bind_card);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new BankBindPresenter(this, this));
    }

    @Override
    public void doInitViews() {
        ((TextView) find_view(R.id.tv_title)).setText("绑定银行卡");
        spBank = (Spinner) find_view(R.id.sp_bank);
        find_view(R.id.tv_commit).setOnClickListener(v -> {
            // Until banks arrive the list is empty, and get() below would fail; this check stops
            // the commit instead.
            if (mBanks.isEmpty()) {
                ToastUtil.show("请选择银行");
                return;
            }
            showProgress();
            // Every field is trimmed, and the bank code is turned into text by string
            // concatenation.
            getPresenter().bindCard(text(R.id.ed_true_name), text(R.id.ed_cert_id), text(R.id.ed_bank_no),
                    "" + mBanks.get(spBank.getSelectedItemPosition()).bankCode);
        });
    }

    private String text(int id) {
        return ((EditText) find_view(id)).getText().toString().trim();
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void refreshBankList(List<Bank> banks) {
        // Cleared first so a second delivery replaces the list rather than appending to it; a null
        // list leaves the spinner empty and the commit blocked.
        mBanks.clear();
        List<String> names = new ArrayList<>();
        if (banks != null) {
            mBanks.addAll(banks);
            for (Bank bank : banks) {
                names.add(bank.bankName);
            }
        }
        spBank.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }
}
