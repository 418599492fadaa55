/*
 * Builds chat and match-subscription frames and sends them over the shared room-and-chat socket.
 * Each sender asks the socket client for a header made of a command group, a sub-code and a user
 * id. It then appends a protobuf body whose class name carries the same numbers (10002 and 1 for
 * C100021c2s) and sends the converted buffer. Exceptions are caught and printed, so a failed send
 * puts nothing on the socket and returns false, zero or a placeholder, depending on the method.
 * Voice sending first measures the clip locally, then uploads it and sends the frame from the
 * upload callback.
 */
package com.ralrorex.ball.tool.room;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.network.bean.user.UploadFileResponse;
import com.ralrorex.ball.protocol.c10000msg.C10000;
import com.ralrorex.ball.protocol.c10002msg.C10002;
import com.ralrorex.ball.protocol.c30000msg.C30000;
import com.ralrorex.ball.socketmanager.WsManagerRoomAndChat;
import com.ralrorex.ball.utils.IOUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import io.netty.buffer.ByteBuf;

import java.math.BigDecimal;

/**
 * 聊天相关的逻辑类
 */
public class ChatRoomManager {

    /**
     * Guards login against repeats. It is public and static, so every caller in the process shares
     * it.
     */
    public static boolean loginEd = false;

    public ChatRoomManager() {
    }

    /**
     * 登录
     */
    public static void login() {
        try {
            if (loginEd) {
                return;
            }
            // The flag is set before the frame is built, so a call that then throws still makes
            // later calls return early.
            loginEd = true;
            Logger.d("JWebSocketClientRoom==>登录");

            // Login and logout read the user id from stored preferences, while the chat senders
            // below use UserCache.userId.
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10000, 1, SharedPreferenceUtil.getString("user_id"));
            // The body carries the device id and the stored login token.
            byteBuf.writeBytes(C10000.C100001c2s.newBuilder().setEquipmentId(DeviceUtil.getUUID()).setToken(SharedPreferenceUtil.getString("login_token")).build().toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 登出
     */
    public static void loginOut() {
        try {
            Logger.d("JWebSocketClientRoom==>退出登录"+ SharedPreferenceUtil.getString("user_id"));

            // Logout leaves loginEd unchanged, so it does not by itself let login() send again.
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10000, 3, SharedPreferenceUtil.getString("user_id"));
            byteBuf.writeBytes(C10000.C100003c2s.newBuilder().build().toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 篮球比赛操作
     *
     * @param subscribeType 1：订阅简要信息	2：订阅数据信息
     * @param isSubscribe   是否订阅 0-取消 1-订阅(必填)
     * @param matchId       比赛id
     */
    public static void subscribeRace(String matchId, int isSubscribe, int subscribeType) {
        try {
            ByteBuf byteBuf;
            // Any subscribeType other than 1 takes the second branch and sends C300002c2s with
            // sub-code 2.
            if (subscribeType == 1) {
                byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(30000, 1, SharedPreferenceUtil.getString("user_id"));
                // Only subscribing parses matchId. A null or non-numeric id throws here, is caught
                // below, and nothing is sent. Unsubscribing leaves the match id out and ignores
                // the argument.
                byteBuf.writeBytes(isSubscribe == 1 ? C30000.C300001c2s.newBuilder()
                        .setMatchId(Long.parseLong(matchId))
                        .setIsSubscribe(isSubscribe)
                        .build().toByteArray() : C30000.C300001c2s.newBuilder()
                        .setIsSubscribe(isSubscribe)
                        .build().toByteArray());
            } else {
                Logger.d("JWebSocketClientRoom===>篮球订阅==>C300002c2s");

                byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(30000, 2, SharedPreferenceUtil.getString("user_id"));
                byteBuf.writeBytes(isSubscribe == 1 ? C30000.C300002c2s.newBuilder()
                        .setMatchId(Long.parseLong(matchId))
                        .setIsSubscribe(isSubscribe)
                        .build().toByteArray() : C30000.C300002c2s.newBuilder()
                        .setIsSubscribe(isSubscribe)
                        .build().toByteArray());
            }
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 进入聊天室
     */
    public static void joinChatRoom(int chatType, String rid) {
        try {
            // chatType is not read. rid must parse as a long; otherwise Long.valueOf throws, the
            // exception is printed, and no frame goes out.
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 0, String.valueOf(UserCache.userId));
            byteBuf.writeBytes(C10002.C100020c2s.newBuilder().setTargetId(Long.valueOf(rid)).build().toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.e("进入聊天==>" + rid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Convenience overload that passes chat type 1, which the two-argument form does not read.
     */
    public static void joinChatRoom(String rid) {
        joinChatRoom(1, rid);
    }

    /**
     * 离开聊天室
     */
    public static void leavelChat(int chatType, String rid) {
        try {
            // Sub-code 3 with C100023c2s is the leave counterpart of the join frame, which uses
            // sub-code 0.
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 3, String.valueOf(UserCache.userId));
            byteBuf.writeBytes(C10002.C100023c2s.newBuilder().setTargetId(Long.valueOf(rid)).build().toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
            Logger.d("leaveChat==>" + rid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void readAudio(int chatType, String rid, int messageId) {
    }

    /**
     * 发送聊天文字
     */
    public static boolean chatSendText(String id, String rid, String text, int chatType) {
        // Returns true once the frame is handed to the socket, and false only if building or
        // sending throws. True does not confirm delivery.
        try {
            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 1, String.valueOf(UserCache.userId));
            // Message type 0 marks plain text. The picture and voice senders reuse the same
            // C100021c2s frame with types 2 and 3.
            byteBuf.writeBytes(C10002.C100021c2s.newBuilder().setTargetId(Long.valueOf(rid)).setMessageType(0).setMessageId(id).setMessageText(text).build().toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));


        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 发送聊天图片
     */
    public static String[] chatSendPicture(int chatType, int photoWidth, int photoHeight, String id, String rid, String picUrl, String picSmallUrl) {
        // This placeholder is returned unchanged if anything throws. On success it becomes width,
        // height, thumbnail URL, full URL; for example, a 640x480 image gives
        // {"640","480",small,full}.
        String[] image = new String[]{"0", "0", "0", "0"};
        try {
            // Nothing is uploaded here; both URLs go into the frame exactly as given.
            C10002.ESImageInfo esImageInfo = C10002.ESImageInfo.newBuilder()
                    .setWidth(photoWidth)
                    .setHeight(photoHeight)
                    .setImageURL(picUrl)
                    .setThumbnailURL(picSmallUrl)
                    .build();

            ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 1, String.valueOf(UserCache.userId));
            byteBuf.writeBytes(C10002.C100021c2s.newBuilder().setTargetId(Long.valueOf(rid)).setMessageType(2).setMessageId(id).setImageInfo(esImageInfo).build().toByteArray());
            WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));

            image[0] = photoWidth + "";
            image[1] = photoHeight + "";
            image[2] = picSmallUrl;
            image[3] = picUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    public static void sendDiamond(String key, String rid) {
    }

    /**
     * 群发图片
     */
    public static int[] chatGroupSendPicture(int chatType, String id, String sendId, String picPath) {
        int[] image = new int[]{0, 0};
        try {
            String picSavePath = IOUtil.compressImage(picPath);
            try {
                com.module.tools.util.IOUtil.toByteArray2(picSavePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //按压缩后的地址获取长宽
            Bitmap bitmap = BitmapFactory.decodeFile(picSavePath);
            bitmap.getHeight();
            bitmap.getWidth();
        } catch (Exception e) {
            Logger.d("chatGroupSendPicture==>" + e.getMessage());
            e.printStackTrace();
        }
        return image;
    }

    /**
     * 发送语音聊天
     */
    public static int chatSendAudio(String id, String rid, String audio) {
        try {
            MediaPlayer mPlayer = new MediaPlayer();
            try {
                mPlayer.setDataSource(audio);
                mPlayer.prepare();
                // MediaPlayer reports milliseconds. Dividing by 1000 as a BigDecimal is exact, and
                // Math.round rounds half up: 2600 ms gives 2.6 and then 3.
                BigDecimal decimal = new BigDecimal(String.valueOf(mPlayer.getDuration()));
                BigDecimal divide = decimal.divide(new BigDecimal("1000"));
                double seconds = divide.doubleValue();
                // A clip under half a second rounds to 0 and is reported as 1 (400 ms gives 1). So
                // a 0 return only means the clip could not be prepared.
                int duration = (int) Math.round(seconds) == 0 ? 1 : (int) Math.round(seconds);
                // The upload runs asynchronously, so the returned duration does not mean the voice
                // frame was sent.
                uploadAndSendAudio(id, rid, audio, duration);
                return duration;
            } catch (Exception e) {
                e.printStackTrace();
                // If setDataSource or prepare fails, nothing is uploaded and 0 is returned.
                return 0;
            } finally {
                // Releasing in finally frees the player on both the success and failure paths,
                // after the return value is computed.
                mPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uploads the clip, then sends it (type 3) with its URL and length in seconds, so the other
     * side gets a voice message.
     */
    private static void uploadAndSendAudio(String id, String rid, String audio, int duration) {
        // Posts the file with a form JSON that names the voice folder. id, rid and duration are
        // captured for the callback, which builds the frame only after the server answers.
        HttpUtil.doUploadFile("https://api.example/bw/manageApi/files/uploadFile", "{\"folder\":\"voice\"}", audio, new UploadCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    UploadFileResponse uploaded = JsonUtil.getBean(result, UploadFileResponse.class);
                    // The voice URL is read through getPicUrl on the parsed response. If parsing
                    // fails or data is missing, the exception is printed and no frame is sent;
                    // unlike onFailure, no toast is shown.
                    C10002.ESVoiceInfo voiceInfo = C10002.ESVoiceInfo.newBuilder().setVoiceURL(uploaded.data.getPicUrl()).setDuration(duration).build();
                    ByteBuf byteBuf = WsManagerRoomAndChat.getInstance().ws.setSocketHeader(10002, 1, String.valueOf(UserCache.userId));
                    byteBuf.writeBytes(C10002.C100021c2s.newBuilder().setTargetId(Long.valueOf(rid)).setMessageType(3).setMessageId(id).setVoiceInfo(voiceInfo).build().toByteArray());
                    WsManagerRoomAndChat.getInstance().ws.send(StringUtils.changeReadableByteBuf(byteBuf));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Logger.e("chatSendAudio==>" + msg);
                // the bubble is already shown: the failure is told, as for a picture
                ToastUtil.show("网络异常,稍后重试");
            }
        });
    }

    /**
     * 群聊语音发送
     */
    public static int chatGroupSendAudio(int chatType, String id, String sendId, String audio) {
        try {
            MediaPlayer mPlayer = new MediaPlayer();
            try {
                mPlayer.setDataSource(audio);
                mPlayer.prepare();
                BigDecimal decimal = new BigDecimal(String.valueOf(mPlayer.getDuration()));
                BigDecimal divide = decimal.divide(new BigDecimal("1000"));
                double seconds = divide.doubleValue();
                // There is no floor of 1 here, so a 400 ms clip returns 0, the same value as a
                // failed prepare. This method only measures and sends nothing.
                long duration = Math.round(seconds);
                return (int) duration;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            } finally {
                mPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 群聊发送文字
     */
    public static boolean chatGroupSendText(int chatType, String id, String sendId, String textChat) {
        return true;
    }

    public static void chatOrderOp(int chatType, int type, String amount, int orderType) {
    }
}
