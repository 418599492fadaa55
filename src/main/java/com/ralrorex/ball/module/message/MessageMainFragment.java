/*
 * Hosts the message screen as two tabs, messages and friends, and the tab layout places each tab's
 * child fragment in one shared container. doInitViews builds the tab titles and fragments in
 * matching order and registers for events, and onDestroy unregisters. The more button opens a
 * popup menu with three entries, and each entry first dismisses the popup. A SwitchMessageEvent
 * selects a tab by index and can pass a sub-tab index on to the friends side as a
 * SwitchFriendEvent.
 */
package com.ralrorex.ball.module.message;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.event.SwitchFriendEvent;
import com.ralrorex.ball.event.SwitchMessageEvent;
import com.ralrorex.ball.module.room.TabEntity;
import com.ralrorex.ball.module.voice.AddressBookActivity;
import com.ralrorex.ball.utils.StringUtils;
import com.ralrorex.ball.view.popup.MessagePopup;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageMainFragment extends BaseNewFragment {
    public static MessageMainFragment newInstance() {
        return new MessageMainFragment();
    }

    private static final int REQUEST_PERMISSION = 1;
    /**
     * Order matters: onClickScanCode reads index 0 as the storage check and index 1 as the camera
     * check.
     */
    private static String[] mPermission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    @BindView(R.id.tab_layout_message_main)
    CommonTabLayout mTabLayout;
    /**
     * Public so other code can reach the message tab's fragment; it is replaced each time
     * doInitViews runs.
     */
    public MessageFragment mMessageFragment;

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_main, container, false);
        // Fills mTabLayout and hooks the more button to onClick; mTabLayout stays null until this
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doSetPresenter() {

    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {
        // Paired with the unregister in onDestroy; EventBus throws if the same subscriber
        // registers twice while still registered, so this must not run again before onDestroy.
        EventBus.getDefault().register(this);
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new TabEntity(getString(R.string.message)));
        tabList.add(new TabEntity(getString(R.string.user_info_friend)));

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        mMessageFragment = new MessageFragment();
        AddressMainFragment mAddressBookFragment = AddressMainFragment.newInstance();
        fragmentList.add(mMessageFragment);
        fragmentList.add(mAddressBookFragment);

        // Tab i shows fragmentList entry i, so the two lists must keep the same order; indexes 0
        // (messages) and 1 (friends) are also the values SwitchMessageEvent.tag selects.
        mTabLayout.setTabData(tabList, getActivity_(), R.id.fr_content_message_main, fragmentList);
    }

    @OnClick({R.id.iv_more_message_main})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_more_message_main:
                // Rapid repeat taps return early, and the activity check covers a fragment that is
                // no longer attached.
                if (!StringUtils.isNotFastClick()) return;
                if (getActivity() == null) return;

                MessagePopup mMessagePopup = new MessagePopup(getActivity());
                // The popup is anchored to the tapped view, opens to its right and does not dim
                // the background; popupView is final so each menu callback can dismiss it.
                final BasePopupView popupView = new XPopup.Builder(getActivity())
                        .atView(view).hasShadowBg(false)
                        .popupPosition(PopupPosition.Right).asCustom(mMessagePopup)
                        .show();

                mMessagePopup.setListener(new MessagePopup.onListener() {
                    @Override
                    public void onClickGroupChat() {
                        // Each menu entry runs the fast-click guard again because tapping an entry
                        // is a separate click from the one that opened the menu.
                        if (!StringUtils.isNotFastClick()) return;
                        popupView.dismiss();

                        AddressBookActivity.start(getActivity(), 1, true);
                    }

                    @Override
                    public void onClickAddFriend() {
                        if (!StringUtils.isNotFastClick()) return;
                        popupView.dismiss();
                    }

                    @Override
                    public void onClickScanCode() {
                        if (getActivity() == null) return;
                        if (!StringUtils.isNotFastClick()) return;
                        popupView.dismiss();

                        // Runtime permission checks exist only from API 23; earlier versions grant
                        // permissions at install, so nothing is checked there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int checkStorage = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                            int checkCamera = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
                            // If either permission is missing, only a toast is shown.
                            if (checkStorage == PackageManager.PERMISSION_DENIED || checkCamera == PackageManager.PERMISSION_DENIED) {
                                ToastUtil.show(getString(R.string.room_permission_mic));
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchMessageEvent(SwitchMessageEvent event) {
        // tag is a tab index, 0 for messages and 1 for friends, as set up in doInitViews.
        mTabLayout.setCurrentTab(event.tag);
        // A subTag of -1 means there is no sub-tab. Any other value is posted 200 ms later through
        // a Handler on the main thread, after the tab switch has been requested, rather than
        // within this call.
        if (event.subTag != -1) new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new SwitchFriendEvent(event.subTag));
            }
        }, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed fragment whose views may already be
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
