/*
 * Loads the voice room list and the hearsay list for a voice room screen. roomList builds the same
 * request as VoiceRoomAttemptPresenter. It differs only in passing the error code along with the
 * message on failure. getHearsay posts the stored user id and gives the parsed data to setHearsay,
 * or shows the failure as a toast. Both methods switch to the UI thread with runOnUiThread before
 * touching the view.
 */
package com.ralrorex.ball.module.voice.presenter;

import com.ralrorex.ball.model.bean.room.reponse.HttpResponseHearsay;
import com.ralrorex.ball.module.voice.contract.VoiceRoomContract;
import com.ralrorex.ball.network.bean.RoomListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

public class VoiceRoomPresenter implements VoiceRoomContract.Presenter {

    private VoiceRoomContract.View mView;

    public VoiceRoomPresenter(VoiceRoomContract.View view) {
        this.mView = view;
    }

    @Override
    public void roomList(String screen, String userId, String roomType ,int pageSize, int pageNum) {
        try{
            JsonObject object = new JsonObject();
            // Both ids must be numeric strings; for example "12" is sent as 12, while "" or null
            // throws NumberFormatException and is caught below, so no request is made.
            object.addProperty("userId",Integer.parseInt(userId));
            object.addProperty("roomType", Integer.parseInt(roomType));
            object.addProperty("pageSize",pageSize);
            object.addProperty("pageNum",pageNum);
            HttpUtil.doPost("https://api.example/bw/voiceApi/room/getList", object.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(String result) {
                    if(mView!=null&&mView.getActivity()!=null){
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RoomListBean roomListBean = HttpUtil.parseData(result,RoomListBean.class);
                                mView.roomListSuccess(roomListBean);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    if(mView!=null&&mView.getActivity()!=null){
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Passes errorCode as well as the message, unlike the attempt
                                // presenter's roomListFail.
                                mView.roomListFail(errorCode,msg);
                            }
                        });
                    }
                }
            });
        }catch (Exception e){
            // A parse failure of either id ends here with only a stack trace, and the view gets no
            // callback.
            e.printStackTrace();
        }
    }

    public void getHearsay(){
        // Reads the user id from SharedPreferenceUtil under the key user_id and sends it as a
        // string, not parsed to a number as roomList does.
        try{
            JsonObject object = new JsonObject();
            object.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
            HttpUtil.doPost("https://api.example/bw/voiceApi/room/hearsay/list", object.toString(), new BaseCallback() {
                @Override
                public void onSuccess(final String result) {
                    // This try covers only scheduling the runnable; an exception thrown while
                    // parsing inside run() happens later on the UI thread and is not caught here.
                    try {
                        if (mView.getActivity() != null) {
                            mView.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HttpResponseHearsay response = HttpUtil.parseData(result, HttpResponseHearsay.class);
                                    // Only the data bean from the parsed HttpResponseHearsay
                                    // reaches the view.
                                    mView.setHearsay(response.getDataBean());
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(final String error) {
                    if (mView.getActivity() != null) {
                        mView.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Failures are shown as a toast rather than passed to a view
                                // method.
                                ToastUtil.show(error);
                            }
                        });
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
