/*
 * Builds a form for creating or editing one content item for a ball type, then posts it as JSON
 * with HttpUtil. The start overload that takes a CaijBean passes it as JSON; doInitViews parses
 * it, and refreshData copies it into the row views. Each selectable row keeps its label as view
 * text and its numeric code as the view tag. Popups opened from onViewClicked update both, and the
 * finish button reads the tags back, with fallbacks, into an HttpRequestCaijiPub for attemptPub.
 * The race list in mReportInfos comes from the bean or from onActivityResult and is drawn as rows
 * in ll_race, while guess types are fetched on first use and cached.
 */
package com.ralrorex.ball.module.discovery;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.model.bean.main.CaijBean;
import com.ralrorex.ball.model.bean.main.RaceGuessTypeBean;
import com.ralrorex.ball.model.bean.main.ReportInfo;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseGuessType;
import com.ralrorex.ball.model.bean.room.request.HttpRequestCaijiPub;
import com.ralrorex.ball.utils.StringUtils;
import com.ralrorex.ball.view.popup.InputPopup;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.mobile.auth.gatewayauth.utils.ReflectionUtils;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;

import java.util.List;

public class CaijiPublicContentActivity extends BaseNewActivity {
    private static final String TAG = "CaijiPublicContentActivity";
    /**
     * The bound views stay null until ButterKnife.bind runs in doSetContentView, so nothing may
     * touch them before that call.
     */
    @BindView(R.id.tv_pub_title)
    TextView tv_pub_title;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.ll_intro)
    LinearLayout ll_intro;
    @BindView(R.id.tv_pay_content)
    TextView tv_pay_content;
    @BindView(R.id.ll_pay_content)
    LinearLayout ll_pay_content;
    @BindView(R.id.tv_guesstype)
    TextView tv_guesstype;
    @BindView(R.id.ll_race)
    LinearLayout ll_race;
    @BindView(R.id.tv_pub_pay)
    TextView tv_pub_pay;
    @BindView(R.id.tv_public_status)
    TextView tv_public_status;
    @BindView(R.id.tv_public_platform)
    TextView tv_public_platform;
    @BindView(R.id.tv_public_shelve)
    TextView tv_public_shelve;
    @BindView(R.id.tv_public_red)
    TextView tv_public_red;
    @BindView(R.id.tv_recommend)
    TextView tv_recommend;
    @BindView(R.id.tv_timer)
    TextView tv_timer;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_comment_right)
    TextView tv_comment_right;
    /**
     * Null when creating a new item. When set, attemptPub sends its dataId and an editStatus of 1
     * locks most rows.
     */
    CaijBean mCaijBean;
    /**
     * Null until the first successful guess-type fetch. After that, taps on the guess-type row
     * reuse this list without another request.
     */
    List<RaceGuessTypeBean> mRaceGuessTypeBeans;
    /**
     * The recommended races shown in ll_race. It must be non-empty for the finish button to
     * submit, and it is sent as reportInfos.
     */
    List<ReportInfo> mReportInfos;
    /**
     * Read from the intent with a default of 1. A value of 1 titles the screen 足球 and any other
     * value titles it 篮球. It is sent unchanged as reportType.
     */
    private int ballType;

    /**
     * Opens an empty form: no mCaijBean extra is added, so doInitViews skips refreshData.
     */
    public static void start(Activity mContext, int ballType) {
        Intent intent = new Intent(mContext, CaijiPublicContentActivity.class);
        intent.putExtra("ballType", ballType);
        mContext.startActivity(intent);
    }

    /**
     * An Intent extra cannot carry the bean object, so it travels as a JSON string that
     * doInitViews turns back into a CaijBean.
     */
    public static void start(Activity mContext, int ballType, CaijBean caijBean) {
        Intent intent = new Intent(mContext, CaijiPublicContentActivity.class);
        intent.putExtra("ballType", ballType);
        intent.putExtra("mCaijBean", JsonUtil.getJson(caijBean));
        mContext.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * bind has to follow setContentView, because it looks the annotated ids up in the layout that
     * was just inflated.
     */
    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_caijin_public_content);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        ballType = getIntent().getIntExtra("ballType", 1);
        String json = getIntent().getStringExtra("mCaijBean");
        // A missing or empty extra leaves mCaijBean null, so every row keeps its layout default
        // and its tag stays null.
        if (!TextUtils.isEmpty(json)) {
            mCaijBean = JsonUtil.getBean(json, CaijBean.class);
            refreshData();
        }
        tvTitle.setText(ballType == 1 ? "足球" : "篮球");
        // The right-hand header text becomes the 完成 button. Its click reaches onViewClicked
        // through the tv_comment_right id in the @OnClick list.
        tv_comment_right.setVisibility(View.VISIBLE);
        tv_comment_right.setText("完成");
        tv_comment_right.setBackgroundResource(R.drawable.shape_f6_bg_r15);
        tv_comment_right.setTextColor(Color.parseColor("#FF0084F3"));
    }

    /**
     * Puts the stored item into the form. For each selectable row, the label goes in the text and
     * the raw code goes in the tag, so a later submit without changes sends back the same codes.
     */
    private void refreshData() {
        if (mCaijBean != null) {
            tv_pub_title.setText(mCaijBean.dataTitle);
            tv_intro.setText(mCaijBean.dataBrief);
            tv_pay_content.setText(mCaijBean.dataContent);
            // With no guess type, the placeholder label is shown and the tag stays unset, so no
            // guessCode is sent unless the user picks one.
            if (!TextUtils.isEmpty(mCaijBean.guessType)) {
                tv_guesstype.setText(mCaijBean.guessType);
                tv_guesstype.setTag(mCaijBean.guessCode);
            } else {
                tv_guesstype.setText("玩法类型");
            }
            // For example, feeStatus 1 with feeVal 18 shows "18". On submit, that text is parsed
            // back into feeVal because the tag is then 1.
            tv_pub_pay.setText(mCaijBean.feeStatus == 0 ? "免费" : "" + mCaijBean.feeVal);
            tv_public_status.setText(mCaijBean.releaseStatus == 0 ? "草稿" : "发布");
            // Codes 0 and 1 map to 全平台 and APP, and any other code shows 公众号. These are the same
            // positions the platform popup writes as tags.
            tv_public_platform.setText(mCaijBean.displayType == 0 ? "全平台" : mCaijBean.displayType == 1 ? "APP" : "公众号");
            tv_public_shelve.setText(mCaijBean.auditStatus == 0 ? "下架" : "上架");
            tv_recommend.setText(mCaijBean.recStatus == 0 ? "不推荐" : "推荐");
            // This mapping is inverted compared with the other rows: code 0 shows 开 and any other
            // code shows 关. It matches the red popup, whose position 0 is 开.
            tv_public_red.setText(mCaijBean.redClose == 0 ? "开" : "关");
            tv_timer.setText(TextUtils.isEmpty(mCaijBean.validTime) ? "否" : mCaijBean.validTime);

            tv_pub_pay.setTag(mCaijBean.feeStatus);
            tv_public_status.setTag(mCaijBean.releaseStatus);
            tv_public_platform.setTag(mCaijBean.displayType);
            tv_public_shelve.setTag(mCaijBean.auditStatus);
            tv_recommend.setTag(mCaijBean.recStatus);
            tv_public_red.setTag(mCaijBean.redClose);
            // The tag becomes the String "0" or the Integer 1. Submission calls toString and then
            // parseInt before comparing with 1, so either form works.
            tv_timer.setTag(TextUtils.isEmpty(mCaijBean.validTime) ? "0" : 1);
            // The field now refers to the bean's own list object. The race activity and submission
            // then use this list.
            mReportInfos = mCaijBean.reportInfos;
            // The container is cleared before rebuilding, so the race rows are replaced rather
            // than appended to.
            ll_race.removeAllViews();
            for (int i = 0; i < mReportInfos.size(); i++) {
                TextView tv_race = new TextView(getActivity_());
                tv_race.setTextColor(Color.parseColor("#333333"));
                tv_race.setPadding(PXUtil.dip2px(10), PXUtil.dip2px(5), PXUtil.dip2px(10), PXUtil.dip2px(5));
                tv_race.setBackgroundResource(R.drawable.shape_f6_bg_r15);
                // For example, competitionName "Cup" and stageNameZh "Final" give "Cup Final". An
                // empty stage name gives just "Cup".
                String virtualCompet = TextUtils.isEmpty(mReportInfos.get(i).matchInfo.stageNameZh) ? mReportInfos.get(i).matchInfo.competitionName : mReportInfos.get(i).matchInfo.competitionName + " " + mReportInfos.get(i).matchInfo.stageNameZh;
                // Each row reads as the match date in yyyy-MM-dd, then the competition label, then
                // "home VS away".
                tv_race.setText(TimeUtils.timeStamp2Date(mReportInfos.get(i).matchInfo.matchTime, "yyyy-MM-dd") + " " + virtualCompet + " " + mReportInfos.get(i).matchInfo.homeTeamName + " VS " + mReportInfos.get(i).matchInfo.awayTeamName);

                // -1 and -2 are LayoutParams.MATCH_PARENT width and WRAP_CONTENT height, so each
                // race row spans the container width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.bottomMargin = PXUtil.dip2px(5);
                ll_race.addView(tv_race, params);
            }
        }
    }

    @Override
    public void doRegisterSubViews() {
        // Only the view with id iv_back is cast to IViewBase and registered with the base
        // activity.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    /**
     * Left empty, so this screen has no presenter. All requests go straight through HttpUtil in
     * this class.
     */
    @Override
    public void doSetPresenter() {
    }

    /**
     * One handler serves every form row plus the finish button. Each case runs only when
     * StringUtils.isNotFastClick() returns true.
     */
    @OnClick({R.id.ll_title, R.id.ll_intro, R.id.ll_pay_content, R.id.ll_pay_status, R.id.ll_public_status, R.id.ll_public_platform, R.id.ll_public_shelve, R.id.ll_public_red, R.id.ll_recommend, R.id.ll_timer, R.id.ll_guess_type, R.id.ll_race_recommend, R.id.tv_comment_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title:
                if (StringUtils.isNotFastClick()) {
                    // When an existing item has editStatus 1, the tap ends with a toast and no
                    // popup.
                    if (mCaijBean != null && mCaijBean.editStatus == 1) {
                        ToastUtil.show("暂不可修改此选项");
                        return;
                    }
                    // The popup is prefilled with the row's current text. Only ok writes the text
                    // back; cancel leaves the row unchanged.
                    InputPopup inputPopup = new InputPopup(getActivity_(), R.id.ll_title, "内容标题", "输入标题...", tv_pub_title.getText().toString(), null, null, 100);
                    new XPopup.Builder(this).enableDrag(false).asCustom(inputPopup).show();
                    inputPopup.setCallback(new InputPopup.InputPopupCallback() {
                        @Override
                        public void ok(int tag, Object mObject, String s) {
                            tv_pub_title.setText(s);
                        }

                        @Override
                        public void cancel(int tag, Object mObject, String s) {

                        }
                    });
                }
                break;
            case R.id.ll_intro:
                if (StringUtils.isNotFastClick()) {
                    if (mCaijBean != null && mCaijBean.editStatus == 1) {
                        ToastUtil.show("暂不可修改此选项");
                        return;
                    }
                    InputPopup inputPopup = new InputPopup(getActivity_(), R.id.ll_intro, "简介内容", "输入简介...", tv_intro.getText().toString(), null, null, 1000);
                    new XPopup.Builder(this).enableDrag(false).asCustom(inputPopup).show();
                    inputPopup.setCallback(new InputPopup.InputPopupCallback() {
                        @Override
                        public void ok(int tag, Object mObject, String s) {
                            tv_intro.setText(s);
                        }

                        @Override
                        public void cancel(int tag, Object mObject, String s) {

                        }
                    });
                }
                break;
            case R.id.ll_pay_content:
                if (StringUtils.isNotFastClick()) {
                    if (mCaijBean != null && mCaijBean.editStatus == 1) {
                        ToastUtil.show("暂不可修改此选项");
                        return;
                    }
                    InputPopup inputPopup = new InputPopup(getActivity_(), R.id.ll_pay_content, "付费内容", "输入内容...", tv_pay_content.getText().toString(), null, null, 10000);
                    new XPopup.Builder(this).enableDrag(false).asCustom(inputPopup).show();
                    inputPopup.setCallback(new InputPopup.InputPopupCallback() {
                        @Override
                        public void ok(int tag, Object mObject, String s) {
                            tv_pay_content.setText(s);
                        }

                        @Override
                        public void cancel(int tag, Object mObject, String s) {

                        }
                    });
                }
                break;
            case R.id.ll_pay_status:
                if (StringUtils.isNotFastClick()) {
                    if (mCaijBean != null && mCaijBean.editStatus == 1) {
                        ToastUtil.show("暂不可修改此选项");
                        return;
                    }
                    // Position 2 (取消) matches neither branch, so choosing it changes nothing.
                    // Position 0 sets the tag to 0 and the label to 免费 at once.
                    new XPopup.Builder(getActivity_()).asBottomList("", new String[]{"免费", "付费", "取消"},
                            (position, text) -> {
                                if (position == 0) {
                                    tv_pub_pay.setTag(position);
                                    tv_pub_pay.setText(text);
                                } else if (position == 1) {
                                    // The tag becomes 1 and the price text changes only when the
                                    // price popup is confirmed with digits, and the
                                    // "number" argument asks for numeric input.
                                    InputPopup inputPopup = new InputPopup(getActivity_(), R.id.ll_pay_status, "付费价格", "输入价格...", null, null, null, "number");
                                    new XPopup.Builder(this).enableDrag(false).asCustom(inputPopup).show();
                                    inputPopup.setCallback(new InputPopup.InputPopupCallback() {
                                        @Override
                                        public void ok(int tag, Object mObject, String s) {
                                            // Requiring a non-empty, digits-only string keeps this
                                            // text numeric, because submission later reads it with
                                            // Integer.parseInt whenever the tag is above 0.
                                            if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                                                tv_pub_pay.setTag(position);
                                                tv_pub_pay.setText(s);
                                            }
                                        }

                                        @Override
                                        public void cancel(int tag, Object mObject, String s) {

                                        }
                                    });
                                }
                            }).show();
                }
                break;
            case R.id.ll_public_status:
                if (StringUtils.isNotFastClick()) {
                    if (mCaijBean != null && mCaijBean.editStatus == 1) {
                        ToastUtil.show("暂不可修改此选项");
                        return;
                    }
                    new XPopup.Builder(getActivity_()).asBottomList("", new String[]{"草稿", "发布", "取消"},
                            (position, text) -> {
                                // Filtering out 取消 keeps the tag at 0 or 1, so releaseStatus never
                                // receives the cancel position.
                                if (!text.equals("取消")) {
                                    tv_public_status.setTag(position);
                                    tv_public_status.setText(text);
                                }
                            }).show();
                }
                break;
            case R.id.ll_public_platform:
                if (StringUtils.isNotFastClick()) {
                    if (mCaijBean != null && mCaijBean.editStatus == 1) {
                        ToastUtil.show("暂不可修改此选项");
                        return;
                    }
                    // Positions 0, 1 and 2 become the displayType tag in the same order
                    // refreshData decodes them.
                    new XPopup.Builder(getActivity_()).asBottomList("", new String[]{"全平台", "APP", "公众号"},
                            (position, text) -> {
                                if (!text.equals("取消")) {
                                    tv_public_platform.setTag(position);
                                    tv_public_platform.setText(text);
                                }
                            }).show();
                }
                break;
            case R.id.ll_public_shelve:
                if (StringUtils.isNotFastClick()) {
                    // Unlike most rows, this row and the red row skip the editStatus check and
                    // stay editable on a locked item. There is no cancel entry, so any pick sets
                    // the tag.
                    new XPopup.Builder(getActivity_()).asBottomList("", new String[]{"下架", "上架"},
                            (position, text) -> {
                                tv_public_shelve.setTag(position);
                                tv_public_shelve.setText(text);
                            }).show();
                }
                break;
            case R.id.ll_public_red:
                if (StringUtils.isNotFastClick()) {
                    new XPopup.Builder(getActivity_()).asBottomList("", new String[]{"开", "关"},
                            (position, text) -> {
                                // Position 0 (开) stores tag 0 and position 1 (关) stores tag 1,
                                // matching refreshData's redClose mapping.
                                tv_public_red.setTag(position);
                                tv_public_red.setText(text);
                            }).show();
                }
                break;
            case R.id.ll_recommend:
                if (StringUtils.isNotFastClick()) {
                    if (mCaijBean != null && mCaijBean.editStatus == 1) {
                        ToastUtil.show("暂不可修改此选项");
                        return;
                    }
                    new XPopup.Builder(getActivity_()).asBottomList("", new String[]{"不推荐", "推荐", "取消"},
                            (position, text) -> {
                                // The tag and label change only for 不推荐 or 推荐, which store
                                // recStatus 0 or 1.
                                if (!text.equals("取消")) {
                                    tv_recommend.setTag(position);
                                    tv_recommend.setText(text);
                                }
                            }).show();
                }
                break;
            case R.id.ll_timer:
                if (StringUtils.isNotFastClick()) {
                    if (mCaijBean != null && mCaijBean.editStatus == 1) {
                        ToastUtil.show("暂不可修改此选项");
                        return;
                    }
                    new XPopup.Builder(getActivity_()).asBottomList("是否定时", new String[]{"否", "是"},
                            (position, text) -> {
                                // For "是", the tag and text change only after both the date
                                // and time pickers confirm.
                                if (position == 0) {
                                    // Choosing 否 stores tag 0, so submission leaves validTime
                                    // unset.
                                    tv_timer.setTag(position);
                                    tv_timer.setText(text);
                                } else {
                                    showSelectTime();
                                }
                            }).show();
                }
                break;
            case R.id.ll_guess_type:
                if (StringUtils.isNotFastClick()) {
                    // The first tap only starts the request, and the popup opens from its success
                    // callback. If that request fails, the cache stays null and the next tap tries
                    // again.
                    if (mRaceGuessTypeBeans == null) {
                        getGuessType();
                    } else {
                        showGuessTypePopup(mRaceGuessTypeBeans);
                    }
                }
                break;
            case R.id.ll_race_recommend:
                if (StringUtils.isNotFastClick()) {
                    if (mCaijBean != null && mCaijBean.editStatus == 1) {
                        ToastUtil.show("暂不可修改此选项");
                        return;
                    }
                    // The race screen receives the current list as JSON and a flag that is true
                    // only when an existing bean is being edited. The updated list returns through
                    // onActivityResult.
                    CaijiPublicRecommendRaceActivity.start(getActivity_(), ballType, JsonUtil.getJson(mReportInfos), mCaijBean == null ? false : true);
                }
                break;
            case R.id.tv_comment_right:
                if (StringUtils.isNotFastClick()) {
                    // Checks run in this order: races, title, intro, content. The first failure
                    // shows a toast and returns before any request object is filled.
                    if (mReportInfos == null || mReportInfos.size() == 0) {
                        ToastUtil.show("请选择推荐赛事");
                        return;
                    }
                    HttpRequestCaijiPub httpRequestCaijiPub = new HttpRequestCaijiPub();
                    String tittle = tv_pub_title.getText().toString();
                    String desc = tv_intro.getText().toString();
                    String content = tv_pay_content.getText().toString();
                    if (TextUtils.isEmpty(tittle)) {
                        ToastUtil.show("请输入标题");
                        return;
                    }
                    if (TextUtils.isEmpty(desc)) {
                        ToastUtil.show("请输入简介");
                        return;
                    }
                    if (TextUtils.isEmpty(desc)) {
                        ToastUtil.show("请输入简介");
                        return;
                    }
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show("请输入内容");
                        return;
                    }
                    httpRequestCaijiPub.dataTitle = tittle;
                    httpRequestCaijiPub.dataBrief = desc;
                    httpRequestCaijiPub.dataContent = content;
                    httpRequestCaijiPub.reportType = ballType;
                    // A null tag means the row was never set by a bean or a popup. auditStatus,
                    // displayType, feeStatus, recStatus and releaseStatus then default to 0, while
                    // redClose defaults to 1. Tags may hold an Integer or a String, so each goes
                    // through toString and then parseInt.
                    httpRequestCaijiPub.auditStatus = tv_public_shelve.getTag() == null ? 0 : Integer.parseInt(tv_public_shelve.getTag().toString());
                    httpRequestCaijiPub.redClose = tv_public_red.getTag() == null ? 1 : Integer.parseInt(tv_public_red.getTag().toString());
                    httpRequestCaijiPub.displayType = tv_public_platform.getTag() == null ? 0 : Integer.parseInt(tv_public_platform.getTag().toString());
                    httpRequestCaijiPub.feeStatus = tv_pub_pay.getTag() == null ? 0 : Integer.parseInt(tv_pub_pay.getTag().toString());
                    httpRequestCaijiPub.recStatus = tv_recommend.getTag() == null ? 0 : Integer.parseInt(tv_recommend.getTag().toString());
                    httpRequestCaijiPub.releaseStatus = tv_public_status.getTag() == null ? 0 : Integer.parseInt(tv_public_status.getTag().toString());
                    // guessCode is sent only if a guess type was loaded from the bean or picked
                    // from the popup.
                    if (tv_guesstype.getTag() != null) {
                        httpRequestCaijiPub.guessCode = tv_guesstype.getTag().toString();
                    }

                    // The price exists only as the row's display text, so it is parsed back from
                    // there, and only when the fee tag marks the item as paid.
                    if (httpRequestCaijiPub.feeStatus > 0) {
                        httpRequestCaijiPub.feeVal = Integer.parseInt(tv_pub_pay.getText().toString());
                    }
                    // The timer text is sent as validTime only when the tag is 1. That happens
                    // when a bean had a validTime or when both pickers in showSelectTime were
                    // confirmed.
                    if (tv_timer.getTag() != null && Integer.parseInt(tv_timer.getTag().toString()) == 1) {
                        httpRequestCaijiPub.validTime = tv_timer.getText().toString();
                    }
                    // The check at the top already guarantees a non-empty list here, so
                    // reportInfos is always filled on this path.
                    if (mReportInfos != null && mReportInfos.size() > 0) {
                        httpRequestCaijiPub.reportInfos = mReportInfos;
                    }
                    attemptPub(httpRequestCaijiPub);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the current UserCache.userId as a small JSON body. On success, the response is parsed
     * on the UI thread, cached in mRaceGuessTypeBeans and shown at once; on failure, the server
     * message is shown as a toast.
     */
    private void getGuessType() {
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/bw/cjApi/cjres/article/guesstype", jsonObject1.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                ReflectionUtils.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing, caching and showing the popup run inside the Runnable, so the
                        // cached field and the views are only changed on the main thread.
                        HttpResponseGuessType httpResponseGuessType = HttpUtil.parseData(result, HttpResponseGuessType.class);
                        mRaceGuessTypeBeans = httpResponseGuessType.getDataBean();
                        showGuessTypePopup(mRaceGuessTypeBeans);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                ReflectionUtils.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }


    /**
     * Labels are copied in list order, so a popup position indexes the same bean when guessCode is
     * looked up. An empty list gives an empty popup.
     */
    private void showGuessTypePopup(List<RaceGuessTypeBean> list) {
        String[] mStringData = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mStringData[i] = list.get(i).guessType;
        }
        new XPopup.Builder(getActivity_()).asBottomList("", mStringData,
                (position, text) -> {
                    tv_guesstype.setText(text);
                    tv_guesstype.setTag(list.get(position).guessCode);
                }).show();
    }

    /**
     * Builds a timestamp from a date dialog followed by a time dialog. The string is held in a
     * one-element array because the anonymous listeners cannot reassign a captured local.
     */
    private void showSelectTime() {
        final String[] dateTime = {""};
        DatePickerDialog dialog = new DatePickerDialog(getActivity_());
        dialog.show();
        dialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // For example, month index 2, day 7, hour 9 and minute 5 produce "<year>-03-07
                // 09:05:00" after the two dialogs. If the date dialog is cancelled, the timer row
                // stays unchanged.
                dateTime[0] += year + "-";
                month += 1;
                dateTime[0] += (month < 10 ? "0" + month : month) + "-";//得到月，月从0开始的
                dateTime[0] += (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth) + " ";//得到天
                // The time dialog opens at 00:00 in 24-hour mode and is created only after a date
                // is set, so the date part is always appended first.
                new TimePickerDialog(getActivity_(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        dateTime[0] += (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay) + ":";//得到小时
                        dateTime[0] += (minute < 10 ? "0" + minute : minute) + ":00";//得到分钟

                        // The Integer tag 1 marks this text as the validTime that submission must
                        // send.
                        tv_timer.setText(dateTime[0]);
                        tv_timer.setTag(1);
                    }
                }, 0, 0, true).show();
            }

        });
        TimePicker picker = new TimePicker(getActivity_());

    }

    /**
     * Sends the form to the edit endpoint. The request carries mCaijBean's dataId only when an
     * existing item is open; a new form sends none.
     */
    private void attemptPub(HttpRequestCaijiPub httpRequestCaijiPub) {
        if (mCaijBean != null) {
            httpRequestCaijiPub.dataId = mCaijBean.dataId;
        }
        HttpUtil.doPost("https://api.example/bw/cjApi/cjres/article/edit", JsonUtil.getJson(httpRequestCaijiPub), new BaseStringCallback() {
            @Override
            public void onSuccess(String s) {
                // runOnUiThread posts the toast and finish to the main thread, which the activity
                // and Toast work requires. The screen closes only on success.
                CaijiPublicContentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("操作成功");
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the form stays open with its values, so the user can press 完成 again.
                CaijiPublicContentActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles a result with request code 1000 and RESULT_OK. It replaces mReportInfos with the
     * list decoded from the reportStr extra and rebuilds the rows exactly as refreshData does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            String data_ = data.getStringExtra("reportStr");
            // An empty or missing reportStr keeps the earlier list and the rows that were already
            // drawn.
            if (!TextUtils.isEmpty(data_)) {
                // The TypeToken passes the generic List<ReportInfo> type to the JSON parser, which
                // a plain class literal cannot express.
                mReportInfos = JsonUtil.getBean(data_, new TypeToken<List<ReportInfo>>() {
                }.getType());
                ll_race.removeAllViews();
                for (int i = 0; i < mReportInfos.size(); i++) {
                    TextView tv_race = new TextView(getActivity_());
                    tv_race.setTextColor(Color.parseColor("#333333"));
                    tv_race.setPadding(PXUtil.dip2px(10), PXUtil.dip2px(5), PXUtil.dip2px(10), PXUtil.dip2px(5));
                    tv_race.setBackgroundResource(R.drawable.shape_f6_bg_r15);
                    String virtualCompet = TextUtils.isEmpty(mReportInfos.get(i).matchInfo.stageNameZh) ? mReportInfos.get(i).matchInfo.competitionName : mReportInfos.get(i).matchInfo.competitionName + " " + mReportInfos.get(i).matchInfo.stageNameZh;
                    tv_race.setText(TimeUtils.timeStamp2Date(mReportInfos.get(i).matchInfo.matchTime, "yyyy-MM-dd") + " " + virtualCompet + " " + mReportInfos.get(i).matchInfo.homeTeamName + " VS " + mReportInfos.get(i).matchInfo.awayTeamName);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                    params.bottomMargin = PXUtil.dip2px(5);
                    ll_race.addView(tv_race, params);
                }
            }
        }
    }
}
