/*
 * Store and payment MVP pair. Each of the six presenter requests (store pay, category detail,
 * category goods, member order, WeChat pay, ZhiFuBaoPay) pairs by name with a Success and a Fail
 * callback on the view. categoryDetail's categoryId reappears in its success callback, which lets
 * the view tie a response back to the request that asked for it.
 */
package com.ralrorex.ball.module.mine.contract;

import com.ralrorex.ball.base.IBasePresenter;
import com.ralrorex.ball.base.IBaseView;
import com.ralrorex.ball.network.bean.CategoryDetailBean;
import com.ralrorex.ball.network.bean.CategoryDetailWriteBean;
import com.ralrorex.ball.network.bean.CategoryGoodListBean;
import com.ralrorex.ball.network.bean.MemberPayOrderBean;
import com.ralrorex.ball.network.bean.MemberPayOrderWriteBean;
import com.ralrorex.ball.network.bean.PayBean;
import com.ralrorex.ball.network.bean.PayWriteBean;
import com.ralrorex.ball.network.bean.WeChatPayBean;
import com.ralrorex.ball.network.bean.WeChatPayWriteBean;
import com.ralrorex.ball.network.bean.ZhiFuBaoPayBean;
import com.ralrorex.ball.network.bean.ZhiFuBaoPayWriteBean;

public interface StoreContract {
    interface View extends IBaseView {
        void payStoreSuccess(PayBean payInfo);

        void payStoreFail(String failMsg);

        void categoryDetailSuccess(CategoryDetailBean detailInfo, String categoryId);

        void categoryDetailFail(String failMsg);

        void categoryGoodListSuccess(CategoryGoodListBean goodList);

        void categoryGoodListFail(String failMsg);

        void memberPayCreateOrderSuccess(MemberPayOrderBean bean, int type);

        void memberPayCreateOrderFail(String failMsg);

        void weChatPaySuccess(WeChatPayBean weChatPay);

        void weChatPayFail(String failMsg);

        void ZhiFuBaoPaySuccess(ZhiFuBaoPayBean ZhiFuBaoPay);

        void ZhiFuBaoPayFail(String failMsg);
    }

    interface Presenter extends IBasePresenter {
        void payStore(String userId, PayWriteBean payWriteBean);

        void categoryDetail(String userId, CategoryDetailWriteBean categoryDetailWriteBean, String categoryId);

        /**
         * This is the only request with no arguments; its goods list comes back in
         * categoryGoodListSuccess.
         */
        void categoryGoodList();

        /**
         * The type is returned together with the MemberPayOrderBean in
         * memberPayCreateOrderSuccess, so the view does not have to keep it while the order is
         * being created.
         */
        void memberPayCreateOrder(String userId, MemberPayOrderWriteBean bean, int type);

        void weChatPay(String userId, WeChatPayWriteBean weChatPayWriteBean);

        void ZhiFuBaoPay(String userId, ZhiFuBaoPayWriteBean zhiFuBaoPayWriteBean);
    }
}
