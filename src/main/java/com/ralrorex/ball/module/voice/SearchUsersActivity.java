/*
 * Lists users whose names contain a keyword, opened by SearchAllActivity's "more" row with that
 * keyword as the extra "args". The presenter answers through refreshData with a UserRoom. Tapping
 * a row opens that user's profile. refreshItem marks a row as followed and announces the change on
 * EventBus.
 */
package com.ralrorex.ball.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.event.EndAnimationEvent;
import com.ralrorex.ball.event.RefreshFollowFansEvent;
import com.ralrorex.ball.fragment.adapter.SearchUserAdapter;
import com.ralrorex.ball.model.bean.addressbook.FollowFansBean;
import com.ralrorex.ball.model.bean.room.UserRoom;
import com.ralrorex.ball.module.mine.UserInfoActivity;
import com.ralrorex.ball.module.voice.presenter.VoiceSearchUsersPresenter;
import com.ralrorex.ball.module.voice.view.IViewSearchUsers;
import com.ralrorex.ball.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：搜索用户
 */
public class SearchUsersActivity extends BaseNewActivity<VoiceSearchUsersPresenter> implements IViewSearchUsers {

    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_user_search)
    RecyclerView rv_user_search;

    private SearchUserAdapter mUserAdapter;
    private List<FollowFansBean> mData = new ArrayList<>();

    /**
     * The keyword travels as the "args" extra, which doInitViews reads back to build the heading.
     */
    public static void start(Activity activity, String keyword) {
        Intent intent = new Intent(activity, SearchUsersActivity.class);
        intent.putExtra("args", keyword);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_voice_search_users);
        // ButterKnife.bind must come after setContentView so the bound views exist.
        ButterKnife.bind(this);
        EventBus.getDefault().post(new EndAnimationEvent());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void doInitViews() {
        tv_title.setText("搜索");
        // If the extra is missing, string concatenation prints it as "null" inside the quotes.
        String args = getIntent().getStringExtra("args");
        tv_desc.setText("含有 \"" + args + "\" 的用户");

        // mData is the adapter's starting list; refreshData replaces it with setNewData.
        mUserAdapter = new SearchUserAdapter(R.layout.search_user_item, mData);
        rv_user_search.setLayoutManager(new LinearLayoutManager(this));
        rv_user_search.setAdapter(mUserAdapter);
        /** 列表点击*/
        mUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (StringUtils.isNotFastClick()){
                    // Opens the tapped user's profile, guarded against double taps.
                    UserInfoActivity.start(getActivity_(), mUserAdapter.getData().get(position).userId);
                }
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new VoiceSearchUsersPresenter(this, this));
    }

    @Override
    public void refreshData(UserRoom room) {
        // The user list is shown only when the response's room list is empty; otherwise this call
        // changes nothing. A null roomList throws inside the try, and the error is only printed.
        try {
            if (room != null && room.roomList.size() == 0) {
                mUserAdapter.setNewData(room.userList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshItem(int position) {
        // Marks the row as followed and redraws just that row; the event lets other subscribers
        // refresh their follow lists.
        mUserAdapter.getData().get(position).isFollow = 1;
        mUserAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new RefreshFollowFansEvent());
    }
}
