/*
 * Sends the contact-list, blocked-list and unblock requests as JSON POSTs through HttpUtil and
 * passes each outcome to the stored view. Every callback first checks that the view and its
 * activity still exist, then posts to that activity's UI thread before calling the matching
 * Success or Fail method. Success responses are also parsed on that thread. If the view or
 * activity is gone, the result is dropped, so a closed screen gets no callback.
 */
package com.ralrorex.ball.module.voice.presenter;

import com.ralrorex.ball.module.voice.contract.AddressBookContract;
import com.ralrorex.ball.network.bean.AddressBookBean;
import com.ralrorex.ball.network.bean.UnBlockWriteBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

public class AddressBookPresenter implements AddressBookContract.Presenter {
    /**
     * Set once in the constructor and read by every network callback; the null checks below guard
     * against it being null.
     */
    private AddressBookContract.View mView;

    public AddressBookPresenter(AddressBookContract.View view) {
        mView = view;
    }

    @Override
    public void addressBook(String authorization, String userId, String keyword) {
        JsonObject params = new JsonObject();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric userId, before
        // any request is sent and without any view callback.
        params.addProperty("userId",Integer.parseInt(userId));
        params.addProperty("nickName",keyword);
        HttpUtil.doPost("https://api.example/bw/userApi/friend/follow/list", params.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String str) {
                // The response can arrive after the screen is gone; getActivity() returning null
                // skips the callback entirely.
                if (null != mView && null != mView.getActivity()) {
                    // Posting to the UI thread makes the view method run there, whatever thread
                    // HttpUtil calls back on.
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing happens inside the Runnable, so it also runs on the UI
                            // thread.
                            AddressBookBean bean = HttpUtil.parseData(str, AddressBookBean.class);
                            mView.addressBookSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.addressBookFail(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void shieldList(String authorization, String userId, int rating) {
        JsonObject params = new JsonObject();
        params.addProperty("userId",Integer.parseInt(userId));
        // rating is sent unchanged as a number field next to the parsed numeric userId.
        params.addProperty("rating",rating);
        HttpUtil.doPost("https://api.example/bw/userApi/blacklist/list", params.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String str) {
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The blocked list is parsed into the same AddressBookBean type as the
                            // contact list.
                            AddressBookBean bean = HttpUtil.parseData(str, AddressBookBean.class);
                            mView.shieldListSuccess(bean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.shieldListFail(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void unBlock(String authorization, UnBlockWriteBean unBlockWriteBean, int position) {
        // The request body is the whole UnBlockWriteBean serialized by JsonUtil, instead of a
        // hand-built JsonObject.
        HttpUtil.doPost("https://api.example/bw/userApi/blacklist/unBlack", JsonUtil.getJson(unBlockWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(String str) {
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response body is not read; success reports only the position
                            // given to unBlock, so the view can remove that row.
                            mView.unBlockSuccess(position);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                if (null != mView && null != mView.getActivity()) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.unBlockFail(msg);
                        }
                    });
                }
            }
        });
    }


}
