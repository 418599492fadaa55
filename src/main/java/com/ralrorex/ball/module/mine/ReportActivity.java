/*
 * Lets the user report the target id passed in the start intent. The report carries a reason
 * picked from a list loaded from the server, free text and pictures. initData builds both lists
 * and asks the presenter for the causes of this report kind. The picture grid opens the picker,
 * each kept path starts one upload, and each upload that returns a URL lands in mPictures.
 * tv_commit needs a chosen cause and sends whatever URLs have arrived by then; the presenter's
 * callbacks close the screen on success or show its message on failure.
 */
package com.ralrorex.ball.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import com.ralrorex.ball.R;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.base.BaseActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.module.mine.contract.ReportContract;
import com.ralrorex.ball.module.mine.presenter.ReportPresenter;
import com.ralrorex.ball.network.bean.ReportInfoWriteBean;
import com.ralrorex.ball.network.bean.ReportReasonBean;
import com.ralrorex.ball.network.bean.UploadFileBean;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉举报: pick a reason, describe it, add up to three pictures, send. Reports a user, or a post
 * when opened with "REPORT_POST".
 */
public class ReportActivity extends BaseActivity implements ReportContract.View {
    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";
    /**
     * The cap is both the grid's column count and the most thumbnails kept, so the add tile shows
     * only while fewer are picked.
     */
    private static final int MAX_PICTURES = 3;
    /**
     * Request code handed to the picker; onActivityResult ignores results with any other code.
     */
    private static final int PHOTO_REQUEST_CODE = 102;

    ImageView mIvBack;
    RecyclerView mRvReportReason;
    EditText mEtReportReason;
    TextView mTvReasonNumber;
    RecyclerView mRvReportIcon;
    TextView mTvPicNumber;
    TextView mTvCommit;

    private ReportPresenter mPresenter;
    /**
     * Backs the reason list; it is filled through the adapter once the causes arrive.
     */
    private final List<ReportReasonBean.Cause> mCauses = new ArrayList<>();
    /** The uploaded pictures' URLs, sent with the report. */
    private final List<String> mPictures = new ArrayList<>();
    /** The pictures picked, then the add tile "button" while fewer than three are picked. */
    private final List<String> mPicturePaths = new ArrayList<>();
    private QuickListAdapter<String> mPictureAdapter;
    private QuickListAdapter<ReportReasonBean.Cause> mReasonAdapter;
    /**
     * Id of the chosen cause, 0 while none is chosen; commit refuses to send at 0, and the reason
     * rows compare against it to pick their tint.
     */
    private int mCauseId;

    /**
     * Reports a user: the same as the three-argument form with type "REPORT_USER".
     */
    public static void start(Activity activity, String userId) {
        start(activity, userId, "REPORT_USER");
    }

    /**
     * The type string goes to the server as it is; only "REPORT_POST" changes which cause list is
     * loaded.
     */
    public static void start(Activity activity, String id, String type) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_report;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initPresenter() {
        mPresenter = new ReportPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRvReportReason.setLayoutManager(new LinearLayoutManager(this));
        mReasonAdapter = new QuickListAdapter<ReportReasonBean.Cause>(this, mCauses) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_report_reason;
            }

            @Override
            public void doInitCustomerViews(VH holder) {
            }

            @Override
            public void bind(VH holder, List<ReportReasonBean.Cause> datas, int position) {
                ReportReasonBean.Cause cause = datas.get(position);
                holder.setText(R.id.tv_reason, cause.cause);
                // A row is tinted when its id matches mCauseId, so after a rebind only the row or
                // rows with the chosen id look selected.
                holder.itemView.setSelected(cause.id == mCauseId);
                holder.itemView.setBackgroundColor(cause.id == mCauseId ? Color.parseColor("#FFE0B2") : Color.TRANSPARENT);
            }
        };
        mReasonAdapter.setOnItemClickListener((view, position, mo) -> {
            // A full rebind after the change clears the old row's tint and paints the new one.
            mCauseId = mCauses.get(position).id;
            mReasonAdapter.notifyDataSetChanged();
        });
        mRvReportReason.setAdapter(mReasonAdapter);
        // The sentinel "button" is the add tile; it stays at the end of the list while there is
        // room for more pictures.
        mPicturePaths.add("button");
        mRvReportIcon.setLayoutManager(new GridLayoutManager(this, MAX_PICTURES));
        mPictureAdapter = new QuickListAdapter<String>(this, mPicturePaths) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_report_icon;
            }

            @Override
            public void doInitCustomerViews(VH holder) {
            }

            @Override
            public void bind(VH holder, List<String> datas, int position) {
                // A sentinel entry shows the placeholder; any other entry is a local path loaded
                // as a thumbnail.
                boolean add = "button".equals(datas.get(position));
                ImageView icon = holder.getView(R.id.iv_icon);
                if (add) {
                    icon.setImageResource(R.drawable.placeholder_picture);
                } else {
                    ImageLoad.loadImage(activity, datas.get(position), icon);
                }
            }
        };
        mPictureAdapter.setOnItemClickListener((view, position, mo) -> {
            // Only the add tile opens the picker; taps on thumbnails do nothing.
            if ("button".equals(mo)) {
                // maxCount subtracts the thumbnails already shown, and the list size includes the
                // tile, hence the +1. With one picture picked the list is [p1, button], so 3 - 2 +
                // 1 = 2 more may be chosen.
                Chico.with(mActivity)
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_MULTIPLE)
                        .maxCount(MAX_PICTURES - mPicturePaths.size() + 1)
                        .result(PHOTO_REQUEST_CODE)
                        .launch();
            }
        });
        mRvReportIcon.setAdapter(mPictureAdapter);
        // Counts uploaded URLs, not picked thumbnails, so it starts at 0/3 and rises only as
        // uploads succeed.
        mTvPicNumber.setText(mPictures.size() + "/" + MAX_PICTURES);
        mTvReasonNumber.setText("0/200");
        mEtReportReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates after every edit, pasted text included; typing "abc" shows 3/200.
                mTvReasonNumber.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Picks the cause list kind: 2 for a post report, 1 for any other type, including user
        // reports from the short start.
        mPresenter.reportReason("REPORT_POST".equals(getIntent().getStringExtra(KEY_TYPE)) ? 2 : 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data leaves the grid unchanged.
        if (requestCode != PHOTO_REQUEST_CODE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // The picker returns its paths under "output"; a null or empty list changes nothing.
        List<String> picked = data.getStringArrayListExtra("output");
        if (picked == null || picked.isEmpty()) {
            return;
        }
        // The tile is dropped first, so new paths go after the thumbnails and the size check
        // counts pictures only.
        mPicturePaths.remove("button");
        for (String path : picked) {
            // Paths beyond the cap are skipped. Take [p1, p2, button] with two new paths: the tile
            // goes, the first path becomes the third picture, the second is dropped, and no tile
            // comes back.
            if (mPicturePaths.size() < MAX_PICTURES) {
                // The upload starts before the path is added, so the index passed is the position
                // the path is about to take.
                mPresenter.uploadFile(SharedPreferenceUtil.getString("login_token"), 0, 0, path, "report", mPicturePaths.size());
                mPicturePaths.add(path);
            }
        }
        // The tile comes back only while there is room for more.
        if (mPicturePaths.size() < MAX_PICTURES) {
            mPicturePaths.add("button");
        }
        mPictureAdapter.notifyDataSetChanged();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_commit) {
            // A cause must be picked; text and pictures are optional.
            if (mCauseId == 0) {
                showToast("请选择举报原因");
                return;
            }
            ReportInfoWriteBean bean = new ReportInfoWriteBean();
            bean.userId = String.valueOf(UserCache.userId);
            bean.targetId = getIntent().getStringExtra(KEY_ID);
            bean.type = getIntent().getStringExtra(KEY_TYPE);
            bean.causeId = mCauseId;
            bean.content = mEtReportReason.getText().toString().trim();
            // Only uploads that have already returned a URL are sent, and the bean gets the same
            // list object as mPictures.
            bean.picList = mPictures;
            showLoading();
            // The loading view stays up until one of the commit callbacks hides it.
            mPresenter.reportCommit(bean.userId, bean);
        }
    }

    @Override
    public void reportCommitSuccess() {
        hideLoading();
        showToast("举报成功");
        finish();
    }

    @Override
    public void reportCommitFail(String failMsg) {
        // Posted to the UI thread before it touches the loading view and the toast.
        runOnUiThread(() -> {
            hideLoading();
            showToast(failMsg);
        });
    }

    @Override
    public void reportReasonSuccess(ReportReasonBean report_reason) {
        // A null response or a null data list leaves the current rows as they are.
        if (report_reason != null && report_reason.getDataBean() != null) {
            mReasonAdapter.setDatas(report_reason.getDataBean());
        }
    }

    @Override
    public void reportReasonFail(String failMsg) {
        runOnUiThread(() -> showToast(failMsg));
    }

    @Override
    public void uploadFileSuccess(UploadFileBean uploadFile, int index) {
        // Only a non-empty URL counts, and URLs are kept in the order uploads finish; index is not
        // used here.
        if (uploadFile != null && !TextUtils.isEmpty(uploadFile.getPicUrl())) {
            mPictures.add(uploadFile.getPicUrl());
            mTvPicNumber.setText(mPictures.size() + "/" + MAX_PICTURES);
        }
    }

    @Override
    public void uploadFileFail(String failMsg) {
        // The failed picture stays in the grid but adds no URL, so it is not sent with the report.
        showToast(failMsg);
    }
}
