/*
 * Loads the user's bank card list when the screen is created and binds a new card on request.
 * onCreate calls getBankList, whose parsed card data goes to the view's refreshBankList. bindCard
 * posts the card details with the bind type read from the launching intent. A successful bind
 * posts a BindCardSuccessEvent on the default EventBus before closing the activity, so subscribers
 * elsewhere can react. Every callback hides progress on the activity's UI thread.
 */
package com.ralrorex.ball.module.authcard.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.event.BindCardSuccessEvent;
import com.ralrorex.ball.model.bean.guild.response.HttpReponseCard;
import com.ralrorex.ball.module.authcard.view.IViewBankBind;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import org.greenrobot.eventbus.EventBus;

public class BankBindPresenter extends ProgressPresenter<IViewBankBind> {

    /**
     * Bind type taken from the intent in doGetArgsFromIntent and sent as bindType by bindCard.
     */
    public int type;
    public String id;

    public BankBindPresenter(AppCompatActivity context, IViewBankBind iView) {
        super(context, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // Falls back to 0 when the intent carries no "type" extra.
        type=intent.getIntExtra("type",0);
    }



    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // The list is requested right after the base onCreate finishes, so it loads each time the
        // screen is created.
        getBankList();
    }

    private void getBankList() {
        JsonObject json=new JsonObject();
        json.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/bw/orderApi/convert/wx/bankList", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // parseData maps the result to HttpReponseCard, and its data bean is what
                        // refreshBankList receives.
                        HttpReponseCard httpReponseCard = HttpUtil.parseData(result, HttpReponseCard.class);
                        getView().refreshBankList(httpReponseCard.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }


    /**
     * Sends the name, certificate id, card number and bank code, plus the UserCache user id and
     * the intent's bind type.
     */
    public void bindCard(String trueName,String certId,String bankNo,String bankCode){
        JsonObject json=new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("trueName",trueName);
        json.addProperty("certId",certId);
        json.addProperty("bankNo",bankNo);
        json.addProperty("bankCode",bankCode);
        json.addProperty("bindType",this.type);
        HttpUtil.doPost("https://api.example/bw/userApi/bind/wx/bankCard", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("绑定成功");
                        // The event is posted before finish(), letting any screen subscribed to
                        // BindCardSuccessEvent update after a bind.
                        EventBus.getDefault().post(new BindCardSuccessEvent());
                        getView().getActivity_().finish();
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }


}
