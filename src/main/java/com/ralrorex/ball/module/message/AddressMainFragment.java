/*
 * Shows a contacts page as a three-tab pager whose titles carry counts: friends, following and
 * fans. The tabs and their child fragments are built on the first refreshTab call, and later calls
 * only rewrite the title texts. The fragment listens on the default EventBus from doInitViews
 * until onDestroy. A refresh event asks the presenter to reload the counts, and a switch event
 * selects a tab.
 */
package com.ralrorex.ball.module.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.event.RefreshAddressMainEvent;
import com.ralrorex.ball.event.SwitchFriendEvent;
import com.ralrorex.ball.fragment.AddressBookFragment;
import com.ralrorex.ball.fragment.FollowFansFragment;
import com.ralrorex.ball.module.message.presenter.AddressMainPresenter;
import com.ralrorex.ball.module.message.view.IViewAddressMain;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文件描述：通讯录
 * <p>
 */
public class AddressMainFragment extends BaseNewFragment<AddressMainPresenter> implements IViewAddressMain {

    @BindView(R.id.tab_layout_address_main)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_address_main)
    ViewPager mViewPager;

    /**
     * Null until the first refreshTab; once it is non-null, the pager and child fragments already
     * exist.
     */
    String[] tabEntities;

    public static AddressMainFragment newInstance() {
        return new AddressMainFragment();
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_main, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doInitViews() {
        EventBus.getDefault().register(this);
    }


    @Override
    public void doSetPresenter() {
        setPresenter(new AddressMainPresenter(getActivity_(), this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * count must hold at least three entries, in friend, following, fan order; for example
     * {"3","10","7"} gives titles ending "(3)", "(10)" and "(7)". A shorter array or a detached
     * fragment makes indexing or getString throw, and the catch below prints that and returns.
     */
    @Override
    public void refreshTab(String[] count) {
        try {
            if (tabEntities == null) {
                tabEntities = new String[3];
                tabEntities[0] = getString(R.string.user_info_friend) + "(" + count[0] + ")";
                tabEntities[1] = getString(R.string.room_attention) + "(" + count[1] + ")";
                tabEntities[2] = getString(R.string.message_main_fan) + "(" + count[2] + ")";
                // Tab 0 gets AddressBookFragment.newInstance(1); tabs 1 and 2 get
                // FollowFansFragment with their own index and the cached user id.
                ArrayList<androidx.fragment.app.Fragment> list = new ArrayList<>();
                for (int i = 0; i < tabEntities.length; i++) {
                    if (i == 0) {
                        list.add(AddressBookFragment.newInstance(i + 1));
                    } else {
                        list.add(FollowFansFragment.newInstance(i, UserCache.userId));
                    }
                }
                mTabLayout.setViewPager(mViewPager, tabEntities, getActivity_(), list);
            } else {
                // Rebuilding would create new child fragments, so repeat calls only update the
                // three existing title views.
                if (tabEntities.length == 3) {
                    mTabLayout.getTitleView(0).setText(getString(R.string.user_info_friend) + "(" + count[0] + ")");
                    mTabLayout.getTitleView(1).setText(getString(R.string.room_attention) + "(" + count[1] + ")");
                    mTabLayout.getTitleView(2).setText(getString(R.string.message_main_fan) + "(" + count[2] + ")");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With EventBus's default thread mode this runs on the posting thread; it asks the presenter
     * to fetch fresh counts.
     */
    @Subscribe
    public void refreshAddressMainEvent(RefreshAddressMainEvent event) {
        getPresenter().getFansFollow();
    }

    @Subscribe
    public void SwitchFriendEvent(SwitchFriendEvent event) {
        // A tag of -1 leaves the current tab unchanged; any other value is passed straight to
        // setCurrentTab.
        if (event.tag != -1) {
            mTabLayout.setCurrentTab(event.tag);
        }
    }

}
