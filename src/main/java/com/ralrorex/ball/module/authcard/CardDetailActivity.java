/*
 * Shows the card passed in through start: the bank name and a masked card number. The change
 * button opens BindCardActivity with type 1 and closes this page.
 */
package com.ralrorex.ball.module.authcard;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.model.bean.user.BlankInfo;
import com.module.mvpframe.view.IViewBase;

/**
 * 银行卡: the bound card (bank and the card number's last four digits), and a change to another
 * card.
 */
public class CardDetailActivity extends BaseNewActivity {

    public static void start(Activity activity, BlankInfo bankInfo) {
        activity.startActivity(new Intent(activity, CardDetailActivity.class).putExtra("bankInfo", bankInfo));
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_card_detail);
    }

    /**
     * No presenter; the page only shows the extra it was given.
     */
    @Override
    public void doSetPresenter() {
    }

    @Override
    public void doInitViews() {
        ((TextView) find_view(R.id.tv_title)).setText("银行卡");
        BlankInfo bankInfo = (BlankInfo) getIntent().getSerializableExtra("bankInfo");
        if (bankInfo != null) {
            ((TextView) find_view(R.id.tv_bank_name)).setText(bankInfo.bankName);
            // A null number counts as empty. The last four characters are kept, and Math.max keeps
            // shorter numbers whole: "6222021234" shows as "**** **** **** 1234", and "12" as
            // "**** **** **** 12".
            String no = bankInfo.bankNo == null ? "" : bankInfo.bankNo;
            ((TextView) find_view(R.id.tv_bank_no)).setText("**** **** **** " + no.substring(Math.max(0, no.length() - 4)));
        }
        find_view(R.id.tv_change).setOnClickListener(v -> {
            startActivity(new Intent(this, BindCardActivity.class).putExtra("type", 1));
            // Closing here means that going back from the bind page does not return to the old
            // card's details.
            finish();
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }
}
