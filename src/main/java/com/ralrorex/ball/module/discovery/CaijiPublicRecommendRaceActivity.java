/*
 * Lets the user build a list of recommended-race entries and hands it back to the caller. start()
 * opens the screen for a result, passing a ball type, an existing list as a JSON string and an
 * edit flag. doInitViews() parses that list, or seeds one blank entry, into a RaceRmdItemAdapter.
 * The add row appends blank entries unless edit mode is on. The right title button filters the
 * entries and returns the remaining ones as JSON under "reportStr" with RESULT_OK.
 */
package com.ralrorex.ball.module.discovery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.dialog.ConfirmNoTitleDialog;
import com.ralrorex.ball.model.bean.main.ReportInfo;
import com.ralrorex.ball.module.race.adapter.RaceRmdItemAdapter;
import com.ralrorex.ball.utils.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CaijiPublicRecommendRaceActivity extends BaseNewActivity {

    private static final String TAG = "CaijiPublicRecommendRaceActivity";

    @BindView(R.id.ry_rmd)
    RecyclerView ry_rmd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment_right)
    TextView tv_comment_right;

    /**
     * Falls back to 1 when the "ballType" extra is missing, and is then copied to the adapter.
     */
    private int ballType;
    RaceRmdItemAdapter mRaceRmdItemAdapter;
    /**
     * The list given to the adapter; after doInitViews() it always holds at least one entry.
     */
    List<ReportInfo> mReportInfos;
    /**
     * Copied to the adapter; while true, the add row only shows a toast.
     */
    boolean edit;

    public static void start(Activity activity, int ballType, String reportStr, boolean edit) {
        Intent intent = new Intent(activity, CaijiPublicRecommendRaceActivity.class);
        intent.putExtra("ballType", ballType);
        intent.putExtra("reportStr", reportStr);
        intent.putExtra("edit", edit);
        // The caller receives the outcome in onActivityResult with request code 1000 and reads
        // "reportStr" from the result intent.
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetPresenter() {

    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_caijin_recommend_race);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        ballType = getIntent().getIntExtra("ballType",1);
        tvTitle.setText("推荐赛事");
        tv_comment_right.setVisibility(View.VISIBLE);
        tv_comment_right.setText("完成");
        tv_comment_right.setBackgroundResource(R.drawable.shape_f6_bg_r15);
        tv_comment_right.setTextColor(Color.parseColor("#FF0084F3"));
        String reportStr = getIntent().getStringExtra("reportStr");
        edit = getIntent().getBooleanExtra("edit", false);
        // A null or empty string skips parsing, so mReportInfos stays null and is replaced just
        // below.
        if (!TextUtils.isEmpty(reportStr)) {
            mReportInfos = JsonUtil.getBean(reportStr, new TypeToken<List<ReportInfo>>() {
            }.getType());
        }
        // Seeding one blank ReportInfo keeps the list non-empty, which makes get(0) below safe.
        // For example, a missing extra gives a one-row list holding a blank entry.
        if (mReportInfos == null || mReportInfos.size() == 0) {
            mReportInfos = new ArrayList<>();
            ReportInfo reportInfo = new ReportInfo();
            mReportInfos.add(reportInfo);
        }
        mRaceRmdItemAdapter = new RaceRmdItemAdapter(R.layout.item_recommend_race, mReportInfos);
        ry_rmd.setLayoutManager(new LinearLayoutManager(getActivity_()));
        ry_rmd.setAdapter(mRaceRmdItemAdapter);
        // 第一个item默认获得焦点 如果赛程有资料 不能获得焦点的
        mRaceRmdItemAdapter.edit = edit;
        mRaceRmdItemAdapter.ballType = ballType;
        // currentPos is set to 0 only when the first row has no matchInfo; otherwise the adapter
        // keeps its own starting value.
        if (mReportInfos.get(0).matchInfo == null){
            mRaceRmdItemAdapter.currentPos = 0;
        }
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @OnClick({R.id.tv_comment_right, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add:
                // Both branches return early whenever StringUtils.isNotFastClick() reports false.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (edit){
                    ToastUtil.show("编辑状态不可新增");
                    return;
                }
                attemptAdd();
                break;
            case R.id.tv_comment_right:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                boolean mExist = false;
                // This local list shadows the field and is built from the adapter's current data,
                // so rows added through attemptAdd() are included.
                ArrayList<ReportInfo> mReportInfos = new ArrayList<>();
                for (int i = 0; i < mRaceRmdItemAdapter.getData().size(); i++) {
                    // Rows with no matchInfo, or a matchInfo with a null id, are dropped without
                    // notice. A row with a match but none of matchInfo1 to matchInfo4 set marks
                    // the list incomplete and is left out. For example, rows A (match plus
                    // matchInfo2), B (match only) and C (no match) give the result [A] with mExist
                    // true.
                    if (mRaceRmdItemAdapter.getData().get(i).matchInfo != null && mRaceRmdItemAdapter.getData().get(i).matchInfo.id != null){
                        if (mRaceRmdItemAdapter.getData().get(i).matchInfo1 == null
                                && mRaceRmdItemAdapter.getData().get(i).matchInfo2 == null
                                && mRaceRmdItemAdapter.getData().get(i).matchInfo3 == null
                                && mRaceRmdItemAdapter.getData().get(i).matchInfo4 == null){
                            mExist = true;
                        } else {
                            mReportInfos.add(mRaceRmdItemAdapter.getData().get(i));
                        }
                    }
                }
                // If any row is incomplete, only the dialog's ok callback returns the filtered
                // list. cancel does nothing, so the screen stays open for more editing.
                if (mExist){
                    ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(getActivity_());
                    dialog.show(R.id.tv_comment_right,"请在赛事中补充完整信息,否则该赛事不能作为推荐赛事","添加","完成",null);
                    dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                        @Override
                        public void ok(int id, Object obj) {
                            String recommendStr = JsonUtil.getJson(mReportInfos);
                            Intent intent = new Intent();
                            intent.putExtra("reportStr",recommendStr);
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }

                        @Override
                        public void cancel(int id, Object obj) {

                        }
                    });
                } else {
                    // With no incomplete rows the filtered list is returned at once; if no row has
                    // a match, that list is empty.
                    String recommendStr = JsonUtil.getJson(mReportInfos);
                    Intent intent = new Intent();
                    intent.putExtra("reportStr",recommendStr);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Appends a blank entry, makes it the current row, and redraws both the old and the new
     * current rows. For example, with 3 rows and currentPos 0, the result is 4 rows with
     * currentPos 3, and rows 0 and 3 are refreshed.
     */
    private void attemptAdd() {
        ReportInfo reportInfo = new ReportInfo();
        mRaceRmdItemAdapter.addData(reportInfo);
        int prePos = mRaceRmdItemAdapter.currentPos;
        mRaceRmdItemAdapter.currentPos = mRaceRmdItemAdapter.getData().size() - 1;
        // A prePos of -1 means no row was current, so only the new row is refreshed.
        if (prePos > -1) {
            mRaceRmdItemAdapter.notifyItemChanged(prePos);
        }
        mRaceRmdItemAdapter.notifyItemChanged(mRaceRmdItemAdapter.currentPos);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
