/*
 * Shows six runtime permissions, each with a Chinese title and purpose, and marks each row as
 * granted (1), refused (-1) or neither. A row's index is the same in the permissions array, the
 * PowerInfo list and the text branches, so all three must stay in the same order. setPowerData
 * rebuilds the rows from the system's permission checks plus a stored refusal flag. It runs once
 * in doInitViews and again on every resume, so changes made in the system settings show up.
 * Tapping a row's child view either requests that one permission with code 100 or opens the app
 * details settings page. onRequestPermissionsResult updates the matching row and stores a flag
 * when the request is refused.
 */
package com.ralrorex.ball.module.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.model.bean.user.PowerInfo;
import com.ralrorex.ball.module.mine.adapter.PowerListAdapter;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统权限
 */
public class PrivacyPowerActivity extends BaseNewActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ry_data)
    RecyclerView ry_data;
    /**
     * The adapter is built on this same list instance, and setPowerData fills it in place before
     * notifying. Replacing the list object would leave the adapter showing the old one.
     */
    PowerListAdapter mAdapter;
    List<PowerInfo> mPowerInfoList = new ArrayList<>();
    /**
     * The row position is the index into this array, both in the click handler and in
     * onRequestPermissionsResult.
     */
    String[] permissions;
    /**
     * Prefix of the preference that records a refused request for a permission.
     */
    private static final String KEY_POWER_REFUSED = "key_power_refused_";

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, PrivacyPowerActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_privacy_power);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        mTvTitle.setText("系统权限");

        ry_data.setLayoutManager(new MyLinearLayoutManager(getActivity_()));
        mAdapter = new PowerListAdapter(R.layout.privacy_power_item, mPowerInfoList);
        ry_data.setAdapter(mAdapter);

        // This order fixes which text branch in setPowerData each permission gets. For example,
        // CAMERA is index 2 and so gets the camera text.
        permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,//电话信息（IMEI）
                Manifest.permission.ACCESS_FINE_LOCATION,//位置服务
                Manifest.permission.CAMERA,//相机
                Manifest.permission.READ_EXTERNAL_STORAGE,//存储
                Manifest.permission.RECORD_AUDIO,//录音
                Manifest.permission.ACCESS_NETWORK_STATE//网络状态信息
        };

        setPowerData();

        // position indexes both mPowerInfoList and permissions. A row with state 1 does nothing
        // when tapped.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mPowerInfoList.get(position).state == 0) {
                    // Only one permission is requested at a time, so grantResults[0] and
                    // permissions[0] in the callback refer to it. Code 100 is the value the
                    // callback checks.
                    ActivityCompat.requestPermissions(getActivity_(), new String[]{
                                    permissions[position]},
                            100);
                } else if (mPowerInfoList.get(position).state == -1) {
                    // Opens this app's page in the system settings, where a refused permission can
                    // still be granted. The catch keeps a device that has no such page from
                    // crashing the screen.
                    Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri mUri = Uri.fromParts("package", getActivity_().getPackageName(), null);
                    mIntent.setData(mUri);
                    try {
                        startActivity(mIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * state  0 可申请    1已允许   -1拒绝了  需要在设置中允许
     */
    private void setPowerData() {
        // Clearing first keeps the repeated calls from onResume from adding a second set of six
        // rows.
        mPowerInfoList.clear();
        for (int i = 0; i < permissions.length; i++) {
            PowerInfo info = new PowerInfo();
            // Only indexes 0 to 5 get a name and description, so a seventh permission added to the
            // array would get no text here.
            if (i == 0) {
                info.name = "允许球世界查看电话信息";
                info.desc = "用于获取设备型号、设备名称、唯一设备识别码等设备信息，是为提供服务所必须收集的基础信息，以标识您为球世界的用户，以及保护您的账号安全";
            } else if (i == 1) {
                info.name = "允许球世界查看位置信息";
                info.desc = "用于向您提供基于位置的体育资讯，发布内容时选择位置等";
            } else if (i == 2) {
                info.name = "允许球世界使用相机功能";
                info.desc = "用于您在球世界扫描二维码，拍摄照片或视 频，或使用视频直播功能";
            } else if (i == 3) {
                info.name = "使用文件存储和访问功能";
                info.desc = "用于您在球世界发布图片与视频，保存图片与视频，以及缓存照片与播放视频";
            } else if (i == 4) {
                info.name = "允许球世界使用录音/麦克风功能";
                info.desc = "用于向您提供视频直播服务";
            } else if (i == 5) {
                info.name = "允许球世界访问您的网络状态";
                info.desc = "用于向您提供更好的资讯服务";
            }

            String permission = permissions[i];
            // The granted check comes first, so a refusal flag left in preferences does not hide a
            // later grant. Such a row still shows 1.
            if (ContextCompat.checkSelfPermission(getActivity_(), permission) == PackageManager.PERMISSION_GRANTED) {//已允许
                info.state = 1;
            } else {
                // Only a granted check gives 1. The state -1 is set when the system says a
                // rationale should be shown, or when a request from here was refused (a refusal
                // for good shows no rationale, as before the first request); otherwise the entry
                // keeps the state a new PowerInfo starts with. Before API 23 there are no runtime
                // prompts, so that check is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (shouldShowRequestPermissionRationale(permission)
                        || SharedPreferenceUtil.getBoolean(KEY_POWER_REFUSED + permission))) {//已拒绝
                    info.state = -1;
                }
            }

            mPowerInfoList.add(info);
        }

        // A full refresh, because every row may have changed, for example after a return from the
        // settings page.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void doSetPresenter() {

    }

    @Override
    public void doRegisterSubViews() {
        // The view with id iv_back must implement IViewBase, or this cast throws
        // ClassCastException.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the permission dialog is cancelled. In that case no row
        // changes.
        if (requestCode == 100 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//申请成功
                // The parameter permissions shadows the field: this.permissions is the row list,
                // and permissions[0] is the permission that was just requested.
                for (int i = 0; i < this.permissions.length; i++) {
                    if (this.permissions[i].equals(permissions[0])) {
                        mPowerInfoList.get(i).state = 1;
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {//申请失败  需要在设置中允许

                // Example: refusing CAMERA stores true under
                // key_power_refused_android.permission.CAMERA and sets row 2 to -1.
                for (int i = 0; i < this.permissions.length; i++) {
                    if (this.permissions[i].equals(permissions[0])) {
                        // kept, so that setPowerData gives -1 too when the screen returns
                        SharedPreferenceUtil.saveBoolean(KEY_POWER_REFUSED + permissions[0], true);
                        mPowerInfoList.get(i).state = -1;
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding here picks up any grant or revoke made in the settings page opened from a
        // row.
        setPowerData();
    }

}
