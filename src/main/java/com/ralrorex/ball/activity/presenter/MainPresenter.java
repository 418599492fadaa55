package com.ralrorex.ball.activity.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ralrorex.ball.activity.view.IViewMain;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.active.Active;
import com.ralrorex.ball.model.bean.main.Version;
import com.ralrorex.ball.model.loader.UserBaseInfoLoader;
import com.ralrorex.ball.model.loader.UserSetLoader;
import com.ralrorex.ball.model.loader.VersionLoader;
import com.ralrorex.ball.network.bean.MessageListBean;
import com.ralrorex.ball.network.bean.UserBaseInfoBean;
import com.ralrorex.ball.network.bean.UserSetBean;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.TimeUtils;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;

/**
 * Drives the main screen: the user's settings (teenager mode), the user's info, the version
 * check, the activity popups of the day, the unread count and the login refresh when the app
 * comes back to the front.
 */
public class MainPresenter extends ProgressPresenter<IViewMain> {
    private static final int LOADER_USER_SET = 1;
    private static final int LOADER_USER_INFO = 2;
    private static final int LOADER_VERSION = 3;
    private static final int LOADER_ACTIVE = 4;
    private static final int LOADER_UNREAD = 5;
    private static final int LOADER_REFRESH = 6;

    /**
     * The settings of the logged-in user, as last loaded; other screens read and replace them.
     */
    public static UserSetBean mUserSet;
    /**
     * The version check's audit flag: 1 while this version is under store review.
     */
    public static int isAudit;
    /**
     * True while the main screen is in front.
     */
    public boolean isTop;

    public MainPresenter(AppCompatActivity activity, IViewMain view) {
        super(activity, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        getContext().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    isTop = true;
                    getUnreadMineMessage();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    isTop = false;
                }
            }
        });
        if (isLogin()) {
            getUserSet();
            getUserInfo();
        }
        getVersion();
        getActive();
    }

    private boolean isLogin() {
        return !TextUtils.isEmpty(SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_USER_ID));
    }

    private boolean isGone() {
        return getContext().isFinishing() || getContext().isDestroyed();
    }

    private Bundle userArgs() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        Bundle args = new Bundle();
        args.putString("data", jsonObject.toString());
        return args;
    }

    public static String today() {
        return TimeUtils.getCurDataTime("yyyy-MM-dd");
    }

    public void getUserSet() {
        restartLoader(LOADER_USER_SET, userArgs(), new UserSetLoader(getContext(), this));
    }

    /**
     * Keeps the settings, shows or hides the discovery tab, and once a day reminds a user who is
     * not in teenager mode that it exists.
     */
    public void setMoudel(UserSetBean userSetBean) {
        mUserSet = userSetBean;
        if (isGone()) {
            return;
        }
        getView().showOrHideMoudel(userSetBean);
        if (userSetBean.getTeensModel() == 0 && !today().equals(SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_TEENAGER_WARN_TIME))) {
            SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_TEENAGER_WARN_TIME, today());
            getView().showTeenagerDialog();
        }
    }

    public void getUserInfo() {
        restartLoader(LOADER_USER_INFO, userArgs(), new UserBaseInfoLoader(getContext(), this));
    }

    public void setUserInfo(UserBaseInfoBean bean) {
        UserCache.userInfo = bean;
    }

    public void getVersion() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("platform", "Android");
        jsonObject.addProperty("version", HttpUtil.getVersionName());
        Bundle args = new Bundle();
        args.putString("data", jsonObject.toString());
        restartLoader(LOADER_VERSION, args, new VersionLoader(getContext(), this));
    }

    /**
     * Offers the server's version when it is newer than this app's, as a forced update when the
     * server says it must be taken.
     */
    public void checkVersion(Version version) {
        isAudit = version.isAudit;
        if (isGone() || compareVersion(version.version, HttpUtil.getVersionName()) <= 0) {
            return;
        }
        if (version.isMust == 1) {
            getView().showForceUpgradeDialog(version);
        } else {
            getView().showUpgradeDialog(version);
        }
    }

    /**
     * Compares dotted version names part by part as numbers ("1.10.0" is newer than "1.9.2").
     */
    static int compareVersion(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The open activities, shown in a popup the first time the app opens on a day.
     */
    public void getActive() {
        if (today().equals(SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_ACTIVE_WARN_TIME))) {
            return;
        }
        restartLoader(LOADER_ACTIVE, userArgs(), new ProgressLoader<BaseHttpResponse, MainPresenter>(getContext(), this) {
            @Override
            public BaseHttpResponse loadInBackground(Bundle data) {
                return HttpUtil.getResponse("/activityApi/activity/popups", data.getString("data"), BaseHttpResponse.class);
            }

            @Override
            public void onLoadFinished(BaseHttpResponse response) {
                if (response == null || isGone()) {
                    return;
                }
                List<Active> list = JsonUtil.getBean(response.data, new TypeToken<List<Active>>() {
                }.getType());
                if (list != null && !list.isEmpty()) {
                    getView().showActiveDialog(list);
                }
            }
        });
    }

    /**
     * The unread count of the user's conversations, shown as the mark on the mine tab.
     */
    public void getUnreadMineMessage() {
        if (!isLogin()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("pageNum", 1);
        jsonObject.addProperty("pageSize", 1);
        Bundle args = new Bundle();
        args.putString("data", jsonObject.toString());
        restartLoader(LOADER_UNREAD, args, new ProgressLoader<MessageListBean, MainPresenter>(getContext(), this) {
            @Override
            public MessageListBean loadInBackground(Bundle data) {
                return HttpUtil.getResponse("/chatApi/gchat/notification", data.getString("data"), MessageListBean.class, false);
            }

            @Override
            public void onLoadFinished(MessageListBean response) {
                if (response != null && response.code == 0 && response.getData() != null && !isGone()) {
                    getView().showUnreadNum(response.getData().getUnRead());
                }
            }
        });
    }

    /**
     * Checks the stored login again (an invalid one is dropped through HttpUtil's login-invalid
     * callback), keeps a renewed token, clears the notifications, reconnects the socket when it
     * is closed and reloads the user's info.
     */
    public void refreshLogin() {
        if (!isLogin()) {
            return;
        }
        restartLoader(LOADER_REFRESH, userArgs(), new ProgressLoader<BaseHttpResponse, MainPresenter>(getContext(), this) {
            @Override
            public BaseHttpResponse loadInBackground(Bundle data) {
                return HttpUtil.getResponse("/userApi/common/refreshLogin", data.getString("data"), BaseHttpResponse.class);
            }

            @Override
            public void onLoadFinished(BaseHttpResponse response) {
                if (response == null || isGone()) {
                    return;
                }
                Object token = JsonUtil.jsonToMap(response.data).get("token");
                if (token instanceof String && !TextUtils.isEmpty((String) token)) {
                    SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LOGIN_TOKEN, (String) token);
                }
                getView().clearNotification();
                getView().initSocketManager();
                getUserInfo();
            }
        });
    }
}
