/*
 * Fetches a page of voice rooms for a user and room type. After checking that the view and its
 * activity still exist, it hands the parsed RoomListBean or the failure message to the view on the
 * UI thread.
 */
package com.ralrorex.ball.module.voice.presenter;

import com.ralrorex.ball.module.voice.contract.VoiceRoomAttemptContract;
import com.ralrorex.ball.network.bean.RoomListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;

public class VoiceRoomAttemptPresenter implements VoiceRoomAttemptContract.Presenter {

    private VoiceRoomAttemptContract.View mView;

    public VoiceRoomAttemptPresenter(VoiceRoomAttemptContract.View view) {
        this.mView = view;
    }

    @Override
    public void roomList(String screen, String userId,String roomType ,int pageSize, int pageNum) {
        try{
            JsonObject object = new JsonObject();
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
                                // The whole parsed bean is passed on, not just a data field inside
                                // it.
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
                                mView.roomListFail(msg);
                            }
                        });
                    }
                }
            });
        }catch (Exception e){
            // Because the catch surrounds the parsing, a bad id only prints a stack trace and the
            // view is never called with either success or failure.
            e.printStackTrace();
        }
    }
}
