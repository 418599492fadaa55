/*
 * Centralises the app's HTTP access around one lazily built OkHttp client. Static URL constants
 * point at the voice backend, and helper methods send POST, GET and multipart requests, either
 * blocking or through OkHttp callbacks. Blocking POSTs pass args through AESEncoder.encryptArgs
 * and add token, platform, version and language headers. A 200 body is parsed with JsonUtil into a
 * BaseHttpResponse subclass, whose data is replaced by AESEncoder.decrypt keyed on the response
 * signature. getResponse adds toasts, crash reports and the login-invalid callback on top, and
 * init must run before any call that reads the stored Context.
 */
package com.module.tools.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.module.tools.R;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.tools.util.AppCrashReport;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the client, context, token and cached version values are shared by
 * all callers in the process.
 */
public class HttpUtil {

    public static final String HOST_WX = "https://api.weixin.qq.com";    //微信相关接口 host

    //线上
    public static final String KEY_ROOM_CHAT_URL = "wss://voice.example/visit"; //主机socket
    /**
     * Base for every endpoint constant below and the prefix getResponse puts before its path
     * argument.
     */
    public static final String HOST_VOICE = "https://voice.example/bw";
    public static final boolean SUB_GAME_KISTESTENV = false;

    public static final String ALIPAY = HOST_VOICE + "/orderApi/payment/aliPay/app";  //ali支付
    public static final String BINDPAY = HOST_VOICE + "/userApi/weChat/bindPay";
    public static final String GETUSERBASE = HOST_VOICE + "/userApi/user/getBase";
    public static final String GAMEPROPLIST = HOST_VOICE + "/orderApi/gameProp/storeCategory";
    public static final String GOODLIST = HOST_VOICE + "/orderApi/gameProp/goodsList";
    public static final String BACKPACK = HOST_VOICE + "/orderApi/gameProp/backpack";
    public static final String BACKPACKCONS = HOST_VOICE + "/orderApi/productBackpack/consumption";
    public static final String ENJOYCHAT = HOST_VOICE + "/chatApi/emoticon/get";  //表情
    public static final String GIFTLIST = HOST_VOICE + "/voiceApi/gift/getList";   //礼物列表
    public static final String GIFTGIVE = HOST_VOICE + "/voiceApi/gift/give";    //赠送礼物
    public static final String GIFTALL = HOST_VOICE + "/voiceApi/gift/giveAll";   //赠送房间礼物
    public static final String COUPONLIST = HOST_VOICE + "/voiceApi/gift/getUserCouponList"; //优惠券列表
    public static final String TOGETALL = HOST_VOICE + "/userApi/level/toGetAll";   //礼物墙
    public static final String FRIENDROSTER = HOST_VOICE + "/userApi/friend/roster";  //好友列表
    public static final String GETNOTICELIST = HOST_VOICE + "/chatApi/gchat/notification";
    public static final String ROOMRELATE = HOST_VOICE + "/voiceApi/room/relation";   //创建房间
    public static final String ROOMSET = HOST_VOICE + "/voiceApi/room/setting";   //设置房间属性
    public static final String GETHOMEGAME = HOST_VOICE + "/gameApi/home/getHomeGameList";    //游戏列表
    public static final String GETRESOURCES = HOST_VOICE + "/voiceApi/radio/getResources"; //房间背景列表
    public static final String ROOMSTARTBROADCAST = HOST_VOICE + "/voiceApi/room/startBroadcast";   //房间广播
    public static final String GETGIFTNUMLIST = HOST_VOICE + "/voiceApi/gift/getGiveNumList";     //礼物数量表
    public static final String DELETENOTICE = HOST_VOICE + "/chatApi/notice/deleteNotice";     //删除通知
    public static final String BINDLIST = HOST_VOICE + "/userApi/account/bindList";   //绑定账号
    public static final String GETSTRANGER = HOST_VOICE + "/userApi/user/getStrangerDetail"; //用户信息
    public static final String NERABYLIST = HOST_VOICE + "/userApi/user/nearbyList";
    public static final String UPPLAYNUM = HOST_VOICE + "/voiceApi/radio/upPlayNum"; //背景计数
    public static final String QUESTIONSLABEL = HOST_VOICE + "/gameApi/questions/getQuestionsLabel"; //获取你答我猜题目分类
    public static final String SUBMITDRAW = HOST_VOICE + "/gameApi/questions/submitDrawingQuestions";   //提交你答我猜问题
    public static final String RRESHLOGIN = HOST_VOICE + "/userApi/common/refreshLogin";
    public static final String SYSTEMNOTICE = HOST_VOICE + "/chatApi/notice/systemNotice";    //小喇叭消息
    public static final String GETACTIVITY = HOST_VOICE + "/activityApi/activity/list";
    public static final String GETACTIVITYPOP = HOST_VOICE + "/activityApi/activity/popups";
    public static final String SENDGAMEINVATE = HOST_VOICE + "/gameApi/invite/sendGameInvite";
    public static final String TOPICLIST = HOST_VOICE + "/postApi/topic/list";  //话题列表
    public static final String MOMENTLIST = HOST_VOICE + "/postApi/post/getMoments";    //朋友圈列表
    public static final String GIVEORCANCELPRAISE = HOST_VOICE + "/postApi/post/giveOrCancelPraise";     //点赞动态
    public static final String DELETEPOST = HOST_VOICE + "/postApi/post/deletePost";     //删除动态
    public static final String SHIELDPOST = HOST_VOICE + "/postApi/post/shield";     //屏蔽朋友圈
    public static final String DELETECOMMENTANDRELY = HOST_VOICE + "/postApi/post/deleteCommentAndReply";     //删除评论和回复
    public static final String INVITETOGET = HOST_VOICE + "/userApi/invite/toGet";    //领取段位奖励
    public static final String INVITERECORD = HOST_VOICE + "/userApi/invite/record";     //邀请记录
    public static final String MYREWARD = HOST_VOICE + "/userApi/invite/myReward";      //我想要的
    public static final String GAMERANKING = HOST_VOICE + "/gameApi/home/gameRanking";     //游戏排行榜
    public static final String ROOMOPEN = HOST_VOICE + "/gameApi/room/open";     //创建房间   gameApi 是游戏服务
    public static final String MUSTSTAND = HOST_VOICE + "/gameApi/questions/submitMustStandQuestions";     //真心话大冒险
    public static final String WHOISSPY = HOST_VOICE + "/gameApi/questions/submitWhoIsSpyQuestions";     //谁是卧底
    public static final String MODIFYPWD = HOST_VOICE + "/manageApi/teens/modifyPWD";    //提交密码
    public static final String ISTIP = HOST_VOICE + "/userApi/tip/isTip";
    public static final String PULLBLACK = HOST_VOICE + "/userApi/blacklist/pullBlack"; //拉黑用户
    /**
     * Built on the first getDefaultOkHttp call and reused afterwards; only the synchronized
     * builder method assigns it.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Overwritten with the stored login token on each getToken call, so the shared preference, not
     * this field, holds the current value.
     */
    public static String token;
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    /**
     * Invoked by getResponse whenever the server answers with code 1010; a null value just skips
     * the call.
     */
    public static LoginInvalidCallback callback;
    /**
     * -1 marks "not read yet"; getVersionCode replaces it with the package's version code on first
     * success.
     */
    public static int versionCode = -1;
    public static String versionName;
    public static String language;

    /**
     * Must run before building the client or showing error strings, since those paths dereference
     * the stored context; the context is then held for the life of the process.
     */
    public static void init(Context context, LoginInvalidCallback callback) {
        HttpUtil.callback = callback;
        HttpUtil.context = context;
    }

    /**
     * Same as the four-argument form with needNotice true, so only responses with code 0 come back
     * non-null.
     */
    public static <T extends BaseHttpResponse> T getResponse(String path, String args, Class clazz) {
        return getResponse(path, args, clazz, true);
    }

    /**
     * The path is appended to HOST_VOICE and sent through the blocking doPost. With needNotice,
     * code 0 returns the response and any other code toasts msg and returns null; without it, the
     * response is returned whatever its code.
     */
    public static <T extends BaseHttpResponse> T getResponse(String path, String args, Class clazz, boolean needNotice) {
        T response = null;
        try {
            // For example, "/userApi/user/getBase" gives the same URL as GETUSERBASE.
            String url = HOST_VOICE + path;
            try {
                // Any exception here, including IO or JSON parsing errors, shows the generic
                // response_error toast, is reported, and yields null.
                response = HttpUtil.doPost(url, args, clazz);
            } catch (Exception e) {
                ToastUtil.show(context.getString(R.string.response_error));
                AppCrashReport.reportNativeCrash(new HttpException("接口返回异常: ## " + url + " ## " + response + "##" + e.getMessage()));
                return null;
            }
            // When doPost returned null after a non-200 status, reading code throws and the outer
            // catch reports it.
            if (response.code == 1010) {
                ToastUtil.show(response.msg);
                // 1010 is handled before the needNotice check, so the callback fires in both
                // modes.
                if (callback != null) {
                    callback.loginInvalid();
                }
            }
            if (needNotice) {
                if (response.code == 0) {
                    return response;
                } else {
                    //提示错误
                    if (response.code != 1010) {
                        ToastUtil.show(response.msg);
                    }
                    return null;
                }
            } else {
                return response;
            }
        } catch (Exception e) {
            // Reported only; execution falls through to return whatever response held at that
            // point.
            AppCrashReport.reportNativeCrash(new HttpException(e));
        }
        return response;
    }

    /**
     * Blocking form: the response is parsed and returned on the calling thread.
     */
    public static <T extends BaseHttpResponse> T doPost(String url, String args, Class clazz) throws Exception {
        return doPost(url, args, true, clazz);
    }

    /**
     * @param isSynchron 为 true 时解析并返回结果，否则只执行请求
     */
    public static <T extends BaseHttpResponse> T doPost(String url, String args, boolean isSynchron, Class clazz) throws Exception {
        // Null or empty args are sent as an empty string with no media type; otherwise the body is
        // declared JSON in UTF-8.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        if (TextUtils.isEmpty(args)) {
            args = "";
            mediaType = null;
        }
        Logger.d("url===>" + url);
        Logger.d("arg===>" + args);
        // The string produced by AESEncoder.encryptArgs, not the raw args, becomes the request
        // body.
        RequestBody body = RequestBody.create(mediaType, AESEncoder.encryptArgs(args));
        // The url plays no part in client choice; every request shares the one client.
        OkHttpClient client = HttpUtil.getDefaultOkHttp(url);
        // The token header falls back to "" when nothing is stored; the version comes from package
        // info, and the language is in the form getLanguage builds, such as "en_US".
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", TextUtils.isEmpty(getToken()) ? "" : getToken())
                .addHeader("platform", "Android")
                .addHeader("version", getVersionName())
                .addHeader("Accept-Language", getLanguage())
                .post(body)
                .build();
        // 日志中不输出 token
        Logger.d("header===>" + request.headers().newBuilder().removeAll("token").build().toString());
        Call call = client.newCall(request);
        // execute blocks the current thread, so this branch must be called off the Android main
        // thread.
        if (isSynchron) {
            Response response = call.execute();
            // Only an exact 200 is parsed; any other status, including other 2xx codes, takes the
            // failure path.
            if (200 == response.code()) {
                // string() reads the whole body and closes it, so the connection is released on
                // this path.
                String resultStr = response.body().string();
                T t = JsonUtil.getBean(resultStr, clazz);
                // Callers see data after AESEncoder.decrypt, which is given the response's
                // signature alongside the data.
                t.data = AESEncoder.decrypt(t.signature, t.data);
                Logger.d("HttpUtils===>resultStr=" + JsonUtil.getJson(t));
                return t;
            }
            // Releases the connection for responses whose body is never read.
            response.close();
            // Separates an offline device, shown as a toast, from a server-side status, which is
            // only reported.
            if (!NetWorkUtil.isNetworkAvailable()) {
                ToastUtil.show("网络连接失败");
            } else {
                AppCrashReport.reportNativeCrash(new HttpException("接口返回异常: ## " + response.code() + " ## " + response));
            }
        } else {
            // With isSynchron false the call still blocks until the response arrives, but the
            // response is discarded.
            call.execute().close();
        }

        // Reached for every non-200 status and whenever isSynchron is false.
        return null;
    }


    /**
     * Asynchronous GET with one caller-chosen header; OkHttp runs the callback on its dispatcher
     * thread, not the UI thread.
     */
    public static void doGet(String url, String headerName, String headerValue, Callback callback) {
        OkHttpClient client = HttpUtil.getDefaultOkHttp(url);
        Request request = new Request.Builder()
                .url(url)
                .addHeader(headerName, headerValue)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Blocking GET that returns the body text, or null on a non-200 status.
     */
    public static String doGet(String url) throws Exception {
        return doGet(url, true);
    }


    /**
     * @param isSynchron 为 true 时返回结果，否则只执行请求
     */
    public static String doGet(String url, boolean isSynchron) throws Exception {
        OkHttpClient client = HttpUtil.getDefaultOkHttp(url);
        // Only the token header is sent; platform, version and language headers are not added on
        // this path.
        Request request = new Request.Builder()
                .addHeader("token", getToken())
                .url(url)
                .get()
                .build();
        Call call = client.newCall(request);
        if (isSynchron) {
            Response response = call.execute();
            // The raw body is returned as text, with no JSON parsing or decrypt step.
            if (200 == response.code()) {
                String resultStr = response.body().string();
                Logger.d("HttpUtils===>resultStr=" + resultStr);
                return resultStr;
            }
            response.close();
            if (!NetWorkUtil.isNetworkAvailable()) {
                ToastUtil.show("网络连接失败");
            } else {
                // The numeric status is appended to the net_error text, so a 500 shows that string
                // followed by "500".
                ToastUtil.show(context.getString(R.string.net_error) + response.code());
            }
        } else {
            call.execute().close();
        }

        return null;
    }

    /**
     * Plain asynchronous GET with no extra headers.
     */
    public static void doGet(String url, Callback callback) {
        OkHttpClient client = HttpUtil.getDefaultOkHttp(url);
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }


    /**
     * 通过该方式接口返回值与doPost返回不一样
     */
    public static void doPost(String url, @Nullable String args, Callback callback) {
        // Null args sends nothing and the callback is never invoked, so callers waiting on it get
        // no signal.
        if (args == null) {
            return;
        }
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Logger.d("doPost url==>" + url);
        Logger.d("doPost arg==>" + args);

        // Unlike the blocking doPost, empty args keep the JSON media type; the callback receives
        // the raw OkHttp response, and nothing here decrypts it.
        RequestBody body = RequestBody.create(mediaType, AESEncoder.encryptArgs(args));
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", TextUtils.isEmpty(getToken()) ? "" : getToken())
                .addHeader("platform", "Android")
                .addHeader("version", getVersionName())
                .addHeader("Accept-Language", getLanguage())
                .post(body)
                .build();
        // 日志中不输出 token
        Logger.d("doPost header==>" + request.headers().newBuilder().removeAll("token").build().toString());
        OkHttpClient client = HttpUtil.getDefaultOkHttp(url);
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Multipart form upload of one file plus text fields taken from a JSON string.
     */
    public static void doUploadFile(String url, @Nullable String args, String filePath, Callback callback) {
        // A null args or filePath returns without a request or callback.
        if (args == null || filePath == null) {
            return;
        }
        Logger.d("doPost url==>" + url);
        Logger.d("doPost arg==>" + args);
        File file = null;
        try {
            // The path is URL-decoded first, so "%20" in filePath becomes a space.
            file = new File(URLDecoder.decode(filePath, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置类型为 表单
        builder.setType(MultipartBody.FORM);
        //添加表单数据
        try {
            // Each top-level key becomes a text field via getString, so {"id":5} adds field "id"
            // with value "5". Invalid JSON stops adding fields, but the upload still goes ahead
            // with whatever fields were added.
            JSONObject jsonObject = new JSONObject(args);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                String value = jsonObject.getString(key);
                builder.addFormDataPart(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The file part is always named "file" and carries a URL-encoded file name, so a space
            // becomes "+"; no content type is set for it.
            builder.addFormDataPart("file", URLEncoder.encode(file.getName(), "UTF-8"), RequestBody.create(null, file));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //创建请求体对象
        MultipartBody requestBody = builder.build();
        // This request carries no Accept-Language header, and neither the fields nor the file go
        // through AESEncoder.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", TextUtils.isEmpty(getToken()) ? "" : getToken())
                .addHeader("platform", "Android")
                .addHeader("version", getVersionName())
                .post(requestBody)
                .build();
        Call call = HttpUtil.getDefaultOkHttp(url).newCall(request);
        call.enqueue(callback);
    }

    /**
     * Passes an empty string rather than null, so the null guard does not stop the request.
     */
    public static void doPost(String url, Callback callback) {
        doPost(url, "", callback);
    }


    /**
     * Every caller gets the same shared client whatever url it passes.
     */
    public static OkHttpClient getDefaultOkHttp(String url) {
        return getUnsafeOkHttpClient();
    }

    /**
     * Reads "login_token" from preferences on every call, so a token saved after login applies to
     * the next request without restarting.
     */
    public static String getToken() {
        token = SharedPreferenceUtil.getString("login_token");
        return token;
    }

    /**
     * Reads the version code once; if the package lookup fails the value stays -1 and the lookup
     * is retried on the next call.
     */
    public static int getVersionCode() {
        if (versionCode == -1) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    /**
     * Cached like the version code, but retried while the stored name is empty.
     */
    public static String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * Builds a locale tag from the stored key: "en" becomes "en_US", and any other value gets
     * "_CN", so "zh" becomes "zh_CN".
     */
    public static String getLanguage() {
        language = SharedPreferenceUtil.getString("key_language");
        if (language.equals("en")) {
            language += "_US";
        } else {
            language += "_CN";
        }
        return language;
    }

    /**
     * For callback paths: the JSON is parsed with a full Type, so generic response classes work,
     * and data is decrypted when parsing yields an object. A null parse result comes back as null.
     */
    public static <T extends BaseHttpResponse> T parseData(String json, Type type) {
        //todo  有可能返回是错误的
        BaseHttpResponse result = JsonUtil.getBean(json, type);
        if (result != null) {
            result.data = AESEncoder.decrypt(result.signature, result.data);
        }
        return (T) result;
    }

    // 共用的 OkHttpClient，使用系统默认的证书与主机名校验
    private static synchronized OkHttpClient getUnsafeOkHttpClient() {
        // The method is synchronized, so concurrent first calls still build only one client.
        if (okHttpClient != null) {
            return okHttpClient;
        }
        try {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();

            okHttpClient = builder
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .addInterceptor(new BackendSetting())
                    .cache(new Cache(new File(context.getFilesDir().getAbsolutePath()), 5 * 1024 * 1024))
                    .eventListener(new EventListener() {
                        @Override
                        public void responseBodyStart(Call call) {
                            //请求第一步
                            super.responseBodyStart(call);
                        }

                        @Override
                        public void responseBodyEnd(Call call, long byteCount) {
                            //请求最后一步
                            super.responseBodyEnd(call, byteCount);
                        }
                    })
                    .protocols(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1))
                    .build();
            return okHttpClient;
        } catch (Exception e) {
            // Wraps any build failure in an unchecked exception, so callers do not have to declare
            // it.
            throw new RuntimeException(e);
        }
    }




    /**
     * Builds a TLS context whose trust store holds only the single certificate read from assets.
     * Any of the caught failures leaves the result null.
     */
    private static SSLContext getSSLContext() {
        SSLContext sslContext = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream is = context.getAssets().open("gdroot-g2.crt");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) starts an empty key store, so the asset certificate is its only entry.
            keyStore.load(null);
            keyStore.setCertificateEntry(Integer.toString(0),
                    cf.generateCertificate(is));

            sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());

        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return sslContext;
    }

    public static boolean isDebug() {
        return false;
    }

    /**
     * Adds "Connection: close" so the server closes each connection after one exchange instead of
     * keeping it alive for reuse.
     */
    public static class NetInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            request = request.newBuilder()
                    .addHeader("Connection", "close")
                    .build();
            Response response = chain.proceed(request);
            return response;
        }
    }

    /**
     * Offline requests are forced to the cache; under FORCE_CACHE, OkHttp answers with a 504
     * response when nothing is cached.
     */
    public static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Get the request from the chain.
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            //无网络
            if (!NetWorkUtil.isNetworkAvailable(context)) {
                builder.cacheControl(CacheControl.FORCE_CACHE);
            }
            request = builder.build();
            return chain.proceed(request);
        }
    }

    /**
     * Checks the server chain in three steps: auth type, platform trust store, then the leaf
     * certificate against a certificate bundled in assets.
     */
    public static class MyX509TrustManager implements X509TrustManager {

        @Override
        public void checkClientTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[]{};
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain,
                                       String authType) throws CertificateException {
            // A null or empty chain is rejected before chain[0] is read below.
            if (chain == null) {
                throw new CertificateException("checkServerTrusted: X509Certificate array is null");
            }
            if (chain.length < 1) {
                throw new CertificateException("checkServerTrusted: X509Certificate is empty");
            }
            // Only the ECDHE_RSA auth type is accepted; any other key exchange fails before any
            // certificate is inspected.
            if (null == authType || !authType.equals("ECDHE_RSA")) {
                throw new CertificateException("checkServerTrusted: AuthType is not ECDHE_RSA");
            }
            // Perform customary SSL/TLS checks
            try {
                // The platform's default trust managers must also accept the chain; a failure
                // there throws CertificateException out of this method.
                TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                tmf.init((KeyStore) null);
                for (TrustManager trustManager : tmf.getTrustManagers()) {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                }

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
            String pubKey = "";
            String subjectDN = "";
            String issuserDN = "";
            // Hack ahead: BigInteger and toString(). We know a DER encoded Public Key begins
            // with 0×30 (ASN.1 SEQUENCE and CONSTRUCTED), so there is no leading 0×00 to drop.
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                InputStream caInput = context.getAssets().open("user.didiyuyin.cer");
                X509Certificate ca;
                try {
                    ca = (X509Certificate) cf.generateCertificate(caInput);
                } finally {
                    caInput.close();
                }
                // The DER-encoded key is read as a positive BigInteger and printed in hex, so the
                // two keys are compared as strings; a key starting with byte 0x30 gives hex
                // starting "30".
                pubKey = new BigInteger(1 /* positive */, ca.getPublicKey().getEncoded()).toString(16);
                subjectDN = ca.getSubjectDN().getName();
                issuserDN = ca.getIssuerDN().getName();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Pin it!
            final boolean expected = pubKey.equals(
                    new BigInteger(1 /* positive */, chain[0].getPublicKey().getEncoded()).toString(16));
            // The leaf chain[0] must match the bundled certificate's key, subject and issuer, and
            // any mismatch aborts the handshake.
            if (!expected) {
                throw new CertificateException("server's PublicKey is not equals to client's PublicKey");
            }
            if (!subjectDN.equals(chain[0].getSubjectDN().getName())) {
                throw new CertificateException("server's subject is not equals to client's subject");
            }
            if (!issuserDN.equals(chain[0].getIssuerDN().getName())) {
                throw new CertificateException("server's issuser is not equals to client's issuser");
            }
        }
    }


    /**
     * Checked exception carrying the messages and causes that this class passes to AppCrashReport.
     */
    public static class HttpException extends Exception {
        public HttpException() {
        }

        public HttpException(String message) {
            super(message);
        }

        public HttpException(String message, Throwable cause) {
            super(message, cause);
        }

        public HttpException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Checked exception with the same four constructor forms as HttpException.
     */
    public static class SevenLeException extends Exception {
        public SevenLeException() {
        }

        public SevenLeException(String message) {
            super(message);
        }

        public SevenLeException(String message, Throwable cause) {
            super(message, cause);
        }

        public SevenLeException(Throwable cause) {
            super(cause);
        }
    }


}
