/*
 * Shows a single article: its header, an HTML body in a WebView, a paged comment list and a second
 * list of forward rows. The article id comes from the "id" extra or from the JSON after
 * "parameters=" in a deep-link URI. DynamicDetailPresenter then requests the detail and the first
 * comment page, and calls back the IViewDynamicDetail methods, which fill the views and post
 * UpdateDyMicEvent so other screens stay in step. State shared across methods includes the paging
 * counters mPageNum and mAllPage, the comment list that the adapter reads directly, the images
 * array taken from the body, and the tag on the input box, which holds the reply target. Likes,
 * collection, replies and deletion go through the presenter, except comment likes and comment
 * deletion, which post directly with HttpUtil.
 */
package com.ralrorex.ball.module.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewActivity;
import com.ralrorex.ball.base.Constant;
import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.custom_view.ImageViewerPopupView;
import com.ralrorex.ball.custom_view.OnSrcViewUpdateListener;
import com.ralrorex.ball.dialog.BrowserShareDialog;
import com.ralrorex.ball.event.RefreshLoginedEvent;
import com.ralrorex.ball.event.UpdateDyMicEvent;
import com.ralrorex.ball.glide.ImageLoad;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.module.dynamic.presenter.DynamicDetailPresenter;
import com.ralrorex.ball.module.dynamic.view.IViewDynamicDetail;
import com.ralrorex.ball.module.mine.UserInfoActivity;
import com.ralrorex.ball.module.topic.TopicDetailActivity;
import com.ralrorex.ball.network.bean.CommentListBean;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.ForwardListBean;
import com.ralrorex.ball.network.bean.LikeWriteBean;
import com.ralrorex.ball.network.bean.ReplyCommendWriteBean;
import com.ralrorex.ball.qqapi.QQManager;
import com.ralrorex.ball.tool.ImageLoader;
import com.ralrorex.ball.utils.KeyboardUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.ball.utils.StringUtils;
import com.ralrorex.ball.wxapi.WXManager;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 文章
 *
 */
public class ArticlelDetailActivity extends BaseNewActivity<DynamicDetailPresenter> implements IViewDynamicDetail {

    private static final String TAG = "ArticlelDetailActivity";

    @BindView(R.id.tv_detail_title) TextView tv_detail_title;
    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.tv_topic) TextView mTvTopic;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.page_refreshLayout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_comment) LinearLayout mLlComment;
    @BindView(R.id.rv_comment) RecyclerView mRvComment;
    @BindView(R.id.rv_forward)
    RecyclerView mRvForward;
    @BindView(R.id.et_send_content)
    EditText mEtSendContent;
    @BindView(R.id.tv_send) TextView mTvSend;
    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.empty) RelativeLayout empty;
    @BindView(R.id.iv_empty_icon) ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text) TextView tvEmptyText;

    @BindView(R.id.tv_like_number)
    TextView tv_like_number;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_msg_number)
    TextView tv_msg_number;
    @BindView(R.id.iv_detail_collect)
    ImageView iv_detail_collect;

    /**
     * The signed-in user's id, read from SharedPreferenceUtil under "user_id" and read again in
     * onResume. It is passed to every presenter request and to delComment. Ownership checks and
     * new comments use UserCache.userId instead.
     */
    private String mUserId;

    /**
     * The article id as a string. It is set by doSetPresenter or onNewIntent, and
     * dynamicDetailFail parses it back to an int.
     */
    private String mDynamicId;
    /**
     * The author's id as text, filled in dynamicDetailSuccess. It becomes toUserId for a top-level
     * comment, that is, one with no reply tag.
     */
    private String mDynamicUserId;
    /**
     * Null until the first dynamicDetailSuccess. The like and collect handlers check for null
     * before using it.
     */
    private DynamicBean mDynamicDetailBean;
    /**
     * Rows shown by CommentAdapter. Page 1 replaces the list and later pages are appended, so
     * every index an adapter listener uses refers to this list.
     */
    private List<CommentListBean.DataBean.ListBean> mCommentListBean;
    private List<ForwardListBean.DataBean.ListBean> mForwardListBean;
    private CommentAdapter mCommentAdapter;
    private ForwardAdapter mForwardAdapter;

    /**
     * One-based page counter. It returns to 1 on pull-to-refresh, on a switch to the comment tab,
     * after a sent comment, and when a deletion empties the list.
     */
    private int mPageNum = 1;
    private int mPageSize  = 10;
    /**
     * Total page count from the last list response. Load-more continues only while it is greater
     * than mPageNum: with 3 pages, the counter goes 1 to 2 to 3 and then stops.
     */
    private int mAllPage;
    /**
     * Which tab is active: 0 shows comments, 1 shows the forward list. The default of 0 means
     * comments show first.
     */
    private int currentType;

    /**
     * @param context
     * @param id 文章id
     */
    public static void start(Activity context, String id){
        Intent intent = new Intent(context, ArticlelDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_articel_detail);
        // Binding must run after setContentView, so that the @BindView ids exist in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        String send_param = null;
        JSONObject param = null;
        try {
            send_param = java.net.URLDecoder.decode(uri.toString(),"UTF-8").split("parameters=")[1];
            param = new JSONObject(send_param);
            mDynamicId = param.getInt("postId")+"";
            getPresenter().dynamicDetail(mUserId, mDynamicId);
            getPresenter().commentList(mUserId, mPageNum, mPageSize,mDynamicId);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void doInitViews() {
        // Registering with EventBus happens first so refreshLogined can be delivered; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mUserId = SharedPreferenceUtil.getString("user_id");
        // An intent with neither extras nor a data string has no way to name an article, so the
        // screen shows a toast and closes.
        if (getIntent() == null || (getIntent().getExtras() == null && getIntent().getDataString() == null)) {
            ToastUtil.show(getString(R.string.no_date));
            finish();
            return;
        }
        // Applies the initial tab state. With currentType 0, the comments are visible and the
        // forward list is hidden.
        setCurrentTypeViews();

        //初始化刷新布局
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getPresenter().dynamicDetail(mUserId, mDynamicId);
            mPageNum = 1;
            getPresenter().commentList(mUserId, mPageNum, mPageSize,mDynamicId);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            //加载更多数据时
            if (getPresenter() == null) {
                return;
            }
            // Asks for the next page only while pages remain. Otherwise it closes the footer after
            // 200 ms so the spinner does not hang.
            if (mAllPage > mPageNum) {
                mPageNum++;
                getPresenter().commentList(mUserId, mPageNum, mPageSize,mDynamicId);
            } else {
                refreshLayout.finishLoadMore(200);
            }
        });

        //初始化评论列表
        mRvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        mCommentAdapter = new CommentAdapter();
        mRvComment.setAdapter(mCommentAdapter);

        //初始化转发列表
        mRvForward.setLayoutManager(new LinearLayoutManager(mActivity));
        mForwardAdapter = new ForwardAdapter();
        mRvForward.setAdapter(mForwardAdapter);

    }

    @OnClick({R.id.iv_back, R.id.ll_qq, R.id.ll_qq_zone,
            R.id.ll_weixin, R.id.tv_msg_number, R.id.tv_msg,R.id.iv_detail_collect,
            R.id.tv_send,R.id.iv_like})
    public void onClick(View view) {
        // Most branches first check StringUtils.isNotFastClick and ignore the tap when it returns
        // false, which drops rapid repeated taps.
        int i = view.getId();
        // Fallback share image, used when the article body produced no image addresses.
        String defurl = "https://files.example/dev/file/admin/237c365c57a2448da84121dd2e130209.png";
        if (i == R.id.iv_back) {
            if (StringUtils.isNotFastClick()) {
                finish();
            }

        } else if (i == R.id.tv_msg_number) { //评论
            if (!StringUtils.isNotFastClick()) {
                return;
            }
            // The list is reloaded only when the tap actually switches from the other tab. Tapping
            // an already active comment tab does nothing.
            if (currentType != 0) {
                currentType = 0;
                setCurrentTypeViews();
                mPageNum = 1;
                getPresenter().commentList(mUserId, mPageNum, mPageSize,mDynamicId);
            }

        } else if (i == R.id.ll_qq) {
            if (!StringUtils.isNotFastClick()) {
                return;
            }
            // The share link is Constant.shareArticle followed by the id. The post title fills
            // both the title and summary arguments, and the thumbnail is the first body image or
            // defurl.
            QQManager.shareToQQ(getActivity_(), Constant.shareArticle+mDynamicId, mDynamicDetailBean.getPostTitle(), mDynamicDetailBean.getPostTitle(), images == null || images.length == 0 ? defurl : images[0]);

        } else if (i == R.id.ll_qq_zone) {
            if (!StringUtils.isNotFastClick()) {
                return;
            }
            QQManager.shareToQQZone(getActivity_(), Constant.shareArticle+mDynamicId, mDynamicDetailBean.getPostTitle(), mDynamicDetailBean.getPostTitle(), images == null || images.length == 0 ? defurl : images[0]);

        } else if (i == R.id.tv_send) {
            if (!StringUtils.isNotFastClick()) {
                return;
            }
            //发送评论
            //隐藏输入法
            KeyboardUtil.hideSoftInput(mActivity);
            // Returns without sending when notLogin() reports true.
            if (UserManage.getInstance().notLogin()){return;}
            String sendContent = mEtSendContent.getText().toString().trim();
            if (TextUtils.isEmpty(sendContent)) {
                ToastUtil.show(getString(R.string.input_comment));
                return;
            }

            ReplyCommendWriteBean replyCommendWriteBean = new ReplyCommendWriteBean();
            // A tag of the form "commentId,userId", set by a row's reply button, makes this a
            // reply: "15,7" gives commentId 15 and toUserId 7. Without a tag, the comment goes to
            // the article author and the result is set to RESULT_OK.
            if (mEtSendContent.getTag() != null) {
                replyCommendWriteBean.setCommentId(mEtSendContent.getTag().toString().split(",")[0]);
                replyCommendWriteBean.setToUserId(mEtSendContent.getTag().toString().split(",")[1]);
            } else {
                replyCommendWriteBean.setToUserId(mDynamicUserId);
                setResult(RESULT_OK);
            }
            replyCommendWriteBean.setPostId(mDynamicId);
            replyCommendWriteBean.setContent(sendContent);
            replyCommendWriteBean.setUserId(String.valueOf(UserCache.userId));

            // The progress indicator is hidden by smartRefreshFinish, which the follow-up detail
            // and list callbacks run.
            showProgress();
            getPresenter().replyCommend(replyCommendWriteBean);

        } else if (i == R.id.ll_weixin) {
            // WXManager is checked before sharing, and the method returns with a toast when the
            // app is not installed.
            if (!WXManager.isWXAppInstalled()) {
                ToastUtil.show("您还未安装微信客户端");
                return;
            }
            WXManager.shareToWechat(false, Constant.shareArticle+mDynamicId, mDynamicDetailBean.getPostTitle(), mDynamicDetailBean.getPostTitle(), images == null || images.length == 0 ? defurl : images[0]);


        } else if (i == R.id.tv_msg) {//点击评论
            // Clearing the tag makes the next send a top-level comment, even if a reply target had
            // been chosen before.
            if (UserManage.getInstance().notLogin()){return;}
            //评论
            if (mEtSendContent != null) {
                mEtSendContent.requestFocus();
                mEtSendContent.setTag(null);
                //显示软键盘
                KeyboardUtil.showSoftInput(mEtSendContent);
            }

        }else if (i== R.id.iv_detail_collect){// 本人不能收藏，企业号不能收藏
            if (StringUtils.isNotFastClick()){
                if (UserManage.getInstance().notLogin()){return;}
                if (mDynamicDetailBean == null){return;}
                // Sends the opposite of the current flag: an isCollect of 1 sends 0, anything else
                // sends 1. collectSuccess then stores the value it receives.
                getPresenter().collect(mDynamicDetailBean.getIsCollect() == 1 ? 0 : 1, mDynamicDetailBean.getId());
            }
        }else if (i == R.id.iv_like) {// 点赞
            if (StringUtils.isNotFastClick()){
                if (UserManage.getInstance().notLogin()){return;}
                if (mDynamicDetailBean!=null){
                    LikeWriteBean likeWriteBean = new LikeWriteBean();
                    likeWriteBean.setPostId(String.valueOf(mDynamicDetailBean.getId()));
                    // The flag is inverted from the current praise state. Type 0 marks an article
                    // like; the comment-row like uses type 1. The icon and count change only in
                    // likeOperatorSuccess.
                    likeWriteBean.setGiveOrCancel(mDynamicDetailBean.getIsPraise() == 1 ? 0 : 1);
                    likeWriteBean.setToUserId(mDynamicDetailBean.getUserId());
                    likeWriteBean.setUserId(mUserId);
                    likeWriteBean.setType(0);
                    setResult(RESULT_OK);
                    //赞文章(帖子)或取消赞文章
                    getPresenter().likeOperator(likeWriteBean);
                }
            }
        }
    }

    /**
     * 显示分享弹框
     */
    private void showShareDialog(String title, String url, String defaultImage,String content) {

        // Builds a BrowserShareDialog and shows it through XPopup, with dragging off and without
        // shifting it above the keyboard.
        BrowserShareDialog dialog = new BrowserShareDialog(mActivity, title, url, defaultImage,content);

        new XPopup.Builder(getActivity_())
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .asCustom(dialog)

                .show();
    }

    @Override
    public void dynamicDetailSuccess(DynamicBean data) {
        try {
            mDynamicDetailBean = data;
            mDynamicUserId = mDynamicDetailBean.getUserId()+"";
            EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean));
            smartRefreshFinish();
            mTvName.setText(data.getNickName());
            mTvTime.setText(TimeUtils.formatRelative(this, data.getCreateTime()));

            // The collect icon is hidden when the author is the current user or the author's role
            // is 3.
            iv_detail_collect.setVisibility(data.getUserId()==UserCache.userId
                    || data.getRole() == 3 ? View.GONE : View.VISIBLE);

            final String topicName = mDynamicDetailBean.getTopicName();
            if (TextUtils.isEmpty(topicName)) {
                mTvTopic.setVisibility(View.GONE);
                mTvTopic.setText("");
            } else {
                mTvTopic.setVisibility(View.VISIBLE);
                mTvTopic.setText(topicName);
                // The listener reads mDynamicDetailBean when tapped, so it uses the topic id from
                // the latest detail.
                mTvTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TopicDetailActivity.start(mActivity, mDynamicDetailBean.getTopicId(), topicName);
                    }
                });
            }

            tv_detail_title.setText(mDynamicDetailBean.getPostTitle());
            tv_msg.setVisibility(View.VISIBLE);
            tv_like_number.setText(data.getPraiseNum()+"");
            tv_msg.setText(data.getCommentNum()+"");
            iv_like.setSelected(mDynamicDetailBean.getIsPraise() == 1);

            iv_detail_collect.setSelected(data.getIsCollect() == 1);

            if (!TextUtils.isEmpty(data.getContent())) {

                initWebSettings(webView);

                String content = mDynamicDetailBean.getContent();
                // An article that begins with an image gets a leading "<p>", so the first piece
                // after split is "<p>" rather than an empty string.
                if(content.startsWith("<img")){
                    content = "<p>" + content;
                }

                // 给每张图片加上点击事件，并收集图片地址
                String[] strings = content.split("<img");
                String newContent = "";
                if(strings != null && strings.length > 0){

                    // One slot per image tag: the number of pieces minus one.
                    images = new String[strings.length - 1];
                    for(int i=0;i<strings.length;i++){
                        // Rebuilds the body and puts each "<img" back with an onClick that calls
                        // window.imageListener.openImage(src, i). The tag after piece i is image
                        // i, whose address is stored from piece i+1 into images[i], so the index
                        // in the click matches the array.
                        newContent += strings[i] + (i < strings.length - 1 ? "<img onClick=\"window.imageListener.openImage(src,"+ i + ")\"" : "");

                        if(i>0){

                            // The address starts 5 characters after "src=", which skips the
                            // opening quote, and ends at the next double quote, or at a single
                            // quote when there is none. For ` src="y">b`, beginIndex is 6 and the
                            // result is "y".
                            int beginIndex = strings[i].indexOf("src=");

                            if(beginIndex > -1) {
                                beginIndex +=  5;
                                int endIndex = strings[i].indexOf("\"", beginIndex);
                                if(endIndex == -1){

                                    endIndex = strings[i].indexOf("'", beginIndex);
                                }
                                // When no closing quote is found, the collected addresses are
                                // dropped by replacing images with an empty array.
                                if(endIndex >0 && i <= images.length){

                                    String multiimage = strings[i].substring(beginIndex, endIndex);
                                    images[i-1] = multiimage;
                                }else{
                                    images = new String[0];
                                }

                            }
                        }

                    }
                }else{

                    newContent = content;
                }
                content = newContent;

                // The page has no base URL, and headCss goes into the head so images scale to the
                // view width.
                webView.loadDataWithBaseURL(null,
                        "<html><head><title></title>" + headCss + "</head><body>" + content + "</body>",
                        "text/html", "UTF-8", null);

                // Attaches the imageListener bridge and the WebView clients that the injected
                // onClick handlers and links depend on.
                initData(webView);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public class JavascriptInterface2 {

        private Context context;

        public JavascriptInterface2(Context context) {

            this.context = context;

        }

        /**
         * HTML调用的方法，obj为逗号分隔的图片地址，index为当前图片地址
         */
        @JavascriptInterface
        public void openImage(String obj, String index) {

            String[] items = obj.split(",");
            List<String> dataList = new ArrayList<>();
            for(String item : items){

                dataList.add(item);
            }

            int index_check = 0;
            for(int i=0;i<dataList.size();i++){

                if(index.equals(dataList.get(i))){

                    index_check = i;
                }
            }

            // dataList 2 Object
            final List<Object> dataList_new = new ArrayList<>();
            for(int i=0;i<dataList.size();i++){

                dataList_new.add(dataList.get(i));
            }

            // Opens the image viewer at the chosen position over all the listed addresses, using
            // ImageLoader and an update listener that does nothing.
            new com.ralrorex.ball.custom_view.XPopup.Builder(mActivity)
                    .asImageViewer(null, index_check, dataList_new, false, false, -1, 0, 0, true, new OnSrcViewUpdateListener() {
                        @Override
                        public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {
                        }
                    }, new ImageLoader())

                    .show();

        }

        /**
         * HTML调用的方法，提示图片地址
         */
        @JavascriptInterface
        public void openImage(String obj) {

            // Reached from the script injected by addImageClickListner2, and shows the tapped
            // image's address.
            ToastUtil.show(obj);

        }

        /**
         * HTML调用的方法, 在JS中调用window.imageListener.openImage(src, index)
         */
        @JavascriptInterface
        public void openImage(String obj, int index) {

            final List<Object> list_image = new ArrayList<>();
            for(int i=0;i<images.length;i++){

                list_image.add(images[i]);
            }

            new com.ralrorex.ball.custom_view.XPopup.Builder(mActivity)
                    .asImageViewer(null, index, list_image, false, false, -1, 0, 0, true, new OnSrcViewUpdateListener() {
                        @Override
                        public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {
                        }
                    }, new ImageLoader())

                    .show();


        }

        @JavascriptInterface
        public void toast(){

            ToastUtil.show("咖啡会咳嗽的复健科男女能看到你可拉到");
        }

    }

    /**
     * 图片宽度自适应的样式
     */
    String headCss =
            "<style>\n" +
                    "  \n" +
                    "img{\n" +
                    " max-width:100%;\n" +
                    " height:auto;\n" +
                    "}\n" +
                    "  \n" +
                    "</style>";

    /**
     * Image addresses from the article body, in document order. It is rebuilt on every detail load
     * that has content, and is read by the share branches and openImage(String, int).
     */
    String[] images;
    public void initData(WebView mWebView){

        // The name "imageListener" must match window.imageListener in the onClick text written
        // into the HTML.
        mWebView.addJavascriptInterface(new JavascriptInterface2(this), "imageListener");

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                super.onProgressChanged(view, newProgress);
            }

        });

        mWebView.setWebViewClient(new WebViewClient(){
            //拦截ballworld协议的链接

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {
                    url = URLDecoder.decode(url, "UTF-8");

                    Uri _url = Uri.parse(url);
                    if (_url.getScheme() != null && _url.getScheme().contains("ballworld")) {
                        if (url.contains("share/menu")) {
                            return true;
                        }

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

                return super.shouldOverrideUrlLoading(mWebView, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                view.getSettings().setJavaScriptEnabled(true);
                super.onPageFinished(view, url);

            }

        });

        // Tapping the name runs addImageClickListner2. After that, image taps show the address in
        // a toast instead of opening the viewer.
        mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addImageClickListner2();
            }
        });

    }

    private void addImageClickListner2() {
        // Assigning onclick on each img replaces the handler set by the inline onClick attribute,
        // so the one-argument openImage is called with this.src.
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++) { objs[i].onclick=function()  {   window.imageListener.openImage(this.src);  } }})()");
    }

    @Override
    public void dynamicDetailFail(String error) {
        try {
            smartRefreshFinish();
            ToastUtil.show(error);

            if (error.contains(getString(R.string.net_error_link))) {
                tvEmptyText.setText(getString(R.string.net_error_show));
                ImageLoad.loadImage(this,R.drawable.default_empty_network, ivEmptyIcon);
            } else {
                tvEmptyText.setText(getString(R.string.no_date));
                ImageLoad.loadImage(this,R.drawable.default_empty_data, ivEmptyIcon);
            }

            mRefreshLayout.setVisibility(View.GONE);
            mLlComment.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            DynamicBean dynamicBean = new DynamicBean();
            dynamicBean.setId(Integer.parseInt(mDynamicId));
            EventBus.getDefault().post(new UpdateDyMicEvent(dynamicBean, 1));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void likeOperatorSuccess(){
        smartRefreshFinish();
        // The flag is flipped first, so the count adjustment follows the new state: isPraise 0
        // with 5 likes becomes isPraise 1 with 6.
        mDynamicDetailBean.setIsPraise(mDynamicDetailBean.getIsPraise() == 1 ? 0 : 1);
        iv_like.setSelected(mDynamicDetailBean.getIsPraise() == 1);
        mDynamicDetailBean.setPraiseNum(mDynamicDetailBean.getIsPraise() == 1 ? mDynamicDetailBean.getPraiseNum()+1 : mDynamicDetailBean.getPraiseNum()-1);
        tv_like_number.setText(mDynamicDetailBean.getPraiseNum()+"");
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean));
    };

    @Override
    public void likeOperatorFail(String error){
        smartRefreshFinish();
        ToastUtil.show(error);
    };

    @Override
    public void commentListSuccess(CommentListBean data) {
        smartRefreshFinish();
        if(data!=null&&data.getData()!=null){
            mAllPage = data.getData().getPages();
            if (mPageNum == 1 ) {
                mCommentListBean = data.getData().getList();
            } else {
                mCommentListBean.addAll(data.getData().getList());
            }
            tv_msg.setText(data.getData().getTotal()+"");
        }
        if (mCommentAdapter != null) {
            mCommentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void commentListFail(String error) {
        smartRefreshFinish();
        ToastUtil.show(error);
    }

    @Override
    public void forwardListSuccess(ForwardListBean data) {

        smartRefreshFinish();
        if(data!=null&&data.getData()!=null){
            mAllPage = data.getData().getPages();
            mForwardListBean=data.getData().getList();
        }
        if (mForwardAdapter != null && (mForwardListBean != null && mForwardListBean.size() > 0)) {
            mForwardAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void forwardListFail(String error) {
        smartRefreshFinish();
        ToastUtil.show(error);
    }

    @Override
    public void replyCommendSuccess() {
        // Clearing the tag and the text makes the next send a top-level comment. The detail is
        // always reloaded to refresh the counts, while the comment page reloads only if that tab
        // is showing.
        mEtSendContent.setTag(null);
        mEtSendContent.setText("");
        if (currentType == 0) {
            mPageNum = 1;
            getPresenter().commentList(mUserId, mPageNum, mPageSize,mDynamicId);
        }
        getPresenter().dynamicDetail(mUserId, mDynamicId);
    }

    @Override
    public void replyCommendFail(String error) {
        // The reply target is dropped but the typed text stays, so the user can resend it as a
        // top-level comment.
        mEtSendContent.setTag(null);
        smartRefreshFinish();
        ToastUtil.show(error);

    }

    @Override
    public void deleteDynamicSuccess() {
        smartRefreshFinish();
        // Flag 1 is posted with the current bean before the screen closes, so listeners receive it
        // while this activity is finishing.
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean, 1));
        finish();

    }

    @Override
    public void deleteDynamicFail(String error) {
        smartRefreshFinish();
        ToastUtil.show(error);
    }

    @Override
    public void hideOrBlockSuccess() {
        smartRefreshFinish();
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean, 1));
        finish();
    }

    @Override
    public void addFriendSuccess() {

    }

    @Override
    public void hideOrBlockFail(String error) {
        smartRefreshFinish();
        ToastUtil.show(error);
    }

    @Override
    public void blockOrShieldSuccess() {
        smartRefreshFinish();
        // This path uses flag 2, unlike the flag 1 of deletion and hiding.
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean, 2));
        finish();

    }

    @Override
    public void blockOrShieldFail(String error) {
        smartRefreshFinish();
        ToastUtil.show(error);
    }

    @Override
    public String getDynamicId() {
        return mDynamicId;
    }

    /**
     * 收藏成功
     *
     * @param type 1  为收藏  0为取消收藏
     */
    @Override
    public void collectSuccess(int type) {
        ToastUtil.show("操作成功");
        mDynamicDetailBean.setIsCollect(type);
        iv_detail_collect.setSelected(type == 1);
    }

    /**
     * Every presenter callback comes through here: the progress indicator hides and both the
     * header and the footer close. The layout is null-checked before use.
     */
    private void smartRefreshFinish() {
        hideProgress();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * Reads mCommentListBean directly and keeps no copy of its own, so whoever changes that list
     * must notify this adapter.
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
        @NonNull
        @Override
        public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommentViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_comment,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull CommentViewHolder holder, int position, @NonNull List<Object> payloads) {
            // An empty payload takes the normal full bind. Any payload only starts or stops a GIF
            // avatar: text containing "stop" stops it and anything else starts it. Avatars that
            // are not GIFs are left alone.
            if (payloads.isEmpty()){
                super.onBindViewHolder(holder, position, payloads);
            }else {
                if (holder.mIvCommentUserPortrait.getDrawable() instanceof GifDrawable) {
                    if (payloads.get(0).toString().contains("stop")) {
                        ((GifDrawable) holder.mIvCommentUserPortrait.getDrawable()).stop();
                    } else {
                        ((GifDrawable) holder.mIvCommentUserPortrait.getDrawable()).start();
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
            // Sex 1 shows the male icon; every other value shows the female icon.
            if (mCommentListBean.get(position).getSex() == 1) {
                holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            // The remark is shown when it is non-empty, and the nickname otherwise.
            holder.mTvCommentName.setText(TextUtils.isEmpty(mCommentListBean.get(position).getRemark()) ?
                    mCommentListBean.get(position).getNickName() : mCommentListBean.get(position).getRemark());
            StringUtils.setNickNameStyle(holder.mTvCommentName, mCommentListBean.get(position).getVip());
            holder.mTvCommentContentText.setText(mCommentListBean.get(position).getContent());
            holder.mTvCommentTime.setText(TimeUtils.formatRelative(mActivity, mCommentListBean.get(position).getCreateTime()));
            ImageLoad.loadImageCircle(mActivity, mCommentListBean.get(position).getThumbIconUrl(),holder.mIvCommentUserPortrait);
            if (mCommentListBean.get(position).getIsPraise() == 1) {
                holder.mTvCommentLike.setSelected(true);
            } else {
                holder.mTvCommentLike.setSelected(false);
            }
            holder.mTvCommentLike.setText(mCommentListBean.get(position).getPraiseNum()+"");
            final String replyContent = mCommentListBean.get(position).getReplyContent();
            // The reply block is filled or cleared on every bind, because recycled holders would
            // otherwise keep a previous row's reply.
            if (!(TextUtils.isEmpty(replyContent))) {
                holder.mRlReply.setVisibility(View.VISIBLE);
                holder.mTvCommentReplyContent.setText(replyContent);

                String replyNickName=TextUtils.isEmpty(mCommentListBean.get(position).getReplyRemark())?mCommentListBean.get(position).getReplyNickName():mCommentListBean.get(position).getReplyRemark();
                holder.mTvCommentReplyName.setText(replyNickName+ " ");
            } else {
                holder.mRlReply.setVisibility(View.GONE);
                holder.mTvCommentReplyContent.setText("");
                holder.mTvCommentReplyName.setText("");
            }
            // The count appears only with a reply preview and more than one reply: a replyNum of 3
            // shows "共3条回复", and 1 hides it.
            if (!(TextUtils.isEmpty(replyContent)) && mCommentListBean.get(position).getReplyNum() > 1) {
                holder.mTvCommentReplyNumber.setText("共" + mCommentListBean.get(position).getReplyNum() + "条回复");
                holder.mTvCommentReplyNumber.setVisibility(View.VISIBLE);
            } else {
                holder.mTvCommentReplyNumber.setVisibility(View.GONE);
            }
            // The listeners capture position at bind time. After a removal, delComment rebinds the
            // shifted rows so these indexes stay correct.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!(TextUtils.isEmpty(replyContent))) {
                        CommentListBean.DataBean.ListBean data = mCommentListBean.get(position);
                        ReplyDetailActivity.start(mActivity, data);
                    }
                }
            });
            // Only the author of the comment, matched against UserCache.userId, gets the delete
            // menu. Returning false leaves the long press unconsumed.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mCommentListBean.get(position).getUserId() == UserCache.userId) {
                        showDeletePop(position);
                    }


                    return false;
                }
            });

            holder.mIvCommentUserPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.start(mActivity,mCommentListBean.get(position).getUserId()+"");
                }
            });

            holder.mRlReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentListBean.DataBean.ListBean data = mCommentListBean.get(position);
                    ReplyDetailActivity.start(mActivity, data);
                }
            });

            holder.tv_comment_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtSendContent.requestFocus();
                    // Stores "commentId,userId" as the reply target, which the tv_send branch
                    // splits to address the reply.
                    mEtSendContent.setTag(mCommentListBean.get(position).getId() + "," + mCommentListBean.get(position).getUserId());
                    //显示软键盘
                    KeyboardUtil.showSoftInput(mEtSendContent);
                }
            });

            // Updates optimistically. postDate sends the request with type 1 and the comment id,
            // and the row flips at once using its selected state as the current state: selected
            // with 4 likes becomes unselected with 3. No server response is waited for.
            holder.mTvCommentLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotFastClick()){
                        if (mDynamicDetailBean!=null){
                            LikeWriteBean likeWriteBean = new LikeWriteBean();
                            likeWriteBean.setPostId(String.valueOf(mDynamicDetailBean.getId()));
                            likeWriteBean.setGiveOrCancel(mCommentListBean.get(position).getIsPraise() == 1 ? 0 : 1);
                            likeWriteBean.setToUserId(mCommentListBean.get(position).getUserId());
                            likeWriteBean.setCommentId(mCommentListBean.get(position).getId());
                            likeWriteBean.setUserId(String.valueOf(UserCache.userId));
                            likeWriteBean.setType(1);

                            postDate(likeWriteBean);
                            mCommentListBean.get(position).setIsPraise(likeWriteBean.getGiveOrCancel());
                            if (holder.mTvCommentLike.isSelected()) {
                                holder.mTvCommentLike.setText(mCommentListBean.get(position).getPraiseNum()-1+"");
                                mCommentListBean.get(position).setPraiseNum(mCommentListBean.get(position).getPraiseNum()-1);
                                holder.mTvCommentLike.setSelected(false);
                            } else {
                                holder.mTvCommentLike.setText(mCommentListBean.get(position).getPraiseNum()+1+"");
                                mCommentListBean.get(position).setPraiseNum(mCommentListBean.get(position).getPraiseNum()+1);
                                holder.mTvCommentLike.setSelected(true);
                            }
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns zero rows before the first list response, when the list is still null.
            return mCommentListBean == null ? 0 : mCommentListBean.size();
        }

        /**
         * ButterKnife.bind fills these fields through CommentViewHolder_ViewBinding, so every id
         * must exist in item_comment.
         */
        class CommentViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_comment_user_portrait)
            ImageView mIvCommentUserPortrait;
            @BindView(R.id.tv_comment_name)
            TextView mTvCommentName;
            @BindView(R.id.iv_comment_sex)
            ImageView mIvCommentSex;
            @BindView(R.id.tv_comment_time)
            TextView mTvCommentTime;
            @BindView(R.id.tv_comment_like)
            TextView mTvCommentLike;
            @BindView(R.id.tv_comment_content_text)
            TextView mTvCommentContentText;
            @BindView(R.id.tv_comment_reply_name)
            TextView mTvCommentReplyName;
            @BindView(R.id.tv_comment_reply_content)
            TextView mTvCommentReplyContent;
            @BindView(R.id.tv_comment_reply_number)
            TextView mTvCommentReplyNumber;
            @BindView(R.id.tv_comment_number)
            TextView tv_comment_number;
            @BindView(R.id.rl_reply)
            RelativeLayout mRlReply;

            public CommentViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }


    /**
     * Shows mForwardListBean rows for display only: sex icon, remark or nickname, relative time
     * and round avatar. It has no click handling.
     */
    class ForwardAdapter extends RecyclerView.Adapter<ForwardAdapter.ForwardViewHolder >{
        @NonNull
        @Override
        public ForwardAdapter.ForwardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ForwardAdapter.ForwardViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_forward,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ForwardViewHolder holder, int position) {
            // As in comment rows, sex 1 shows the male icon and any other value shows the female
            // one.
            if (mForwardListBean.get(position).getSex() == 1) {
                holder.mIvForwardSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvForwardSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            holder.mTvForwardName.setText(TextUtils.isEmpty(mForwardListBean.get(position).getRemark()) ?
                    mForwardListBean.get(position).getNickName() : mForwardListBean.get(position).getRemark());

            holder.mTvForwardTime.setText(TimeUtils.formatRelative(mActivity, mForwardListBean.get(position).getCreateTime()));
            ImageLoad.loadImageCircle(mActivity, mForwardListBean.get(position).getThumbIconUrl(),holder.mIvForwardUserPortrait);
       }

        @Override
        public int getItemCount() {
            return mForwardListBean == null ? 0 : mForwardListBean.size();
        }

        class ForwardViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_forward_user_portrait)
            ImageView mIvForwardUserPortrait;
            @BindView(R.id.tv_forward_name)
            TextView mTvForwardName;
            @BindView(R.id.iv_forward_sex)
            ImageView mIvForwardSex;
            @BindView(R.id.tv_forward_time)
            TextView mTvForwardTime;

            public ForwardViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    private void showDeletePop(final int pos) {
        // Offers two entries, delete and cancel; only index 0 continues to delComment.
        new XPopup.Builder(mActivity).asBottomList(null, new String[]{getString(R.string.message_delete), getString(R.string.cancel)},
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (position == 0) {
                            delComment(pos);
                        }
                    }
                }).show();
    }

    private void delComment(final int position) {

        // The request body is {userId, id, type: 1} and is posted directly with HttpUtil rather
        // than through the presenter. Both callbacks switch to the UI thread before touching
        // views.
        JsonObject object = new JsonObject();
        object.addProperty("userId", mUserId);
        object.addProperty("id", mCommentListBean.get(position).getId());
        object.addProperty("type", 1);

        HttpUtil.doPost("https://api.example/bw/postApi/post/deleteCommentAndReply", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        mCommentListBean.remove(position);
                        // notifyItemRangeChanged rebinds the rows after the removed one so their
                        // captured positions move down. Removing index 2 from 5 rows leaves 4 and
                        // rebinds the range (2, 2).
                        mCommentAdapter.notifyItemRemoved(position);
                        mCommentAdapter.notifyItemRangeChanged(position, mCommentListBean.size() - position);
                        // When the last visible comment is removed, page 1 and the detail are
                        // fetched again to refresh the list and the counts.
                        if (mCommentListBean.size() == 0) {
                            mPageNum = 1;
                            getPresenter().commentList(mUserId, mPageNum, mPageSize,mDynamicId);
                            getPresenter().dynamicDetail(mUserId, mDynamicId);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    private void postDate(LikeWriteBean likeWriteBean){

        // The LikeWriteBean is serialized by JsonUtil. The success callback does nothing further
        // because the adapter already updated the row; a failure shows the message on the UI
        // thread.
        HttpUtil.doPost("https://api.example/bw/postApi/post/giveOrCancelPraise", JsonUtil.getJson(likeWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                mActivity.runOnUiThread(() -> {


                });
            }

            @Override
            public void onFailure(String message) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });

    };

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        // The presenter is created before the id is resolved and the first requests are sent. A
        // data URI is parsed the same way as in onNewIntent; otherwise the "id" extra is used. If
        // parsing fails, mDynamicId stays null and both requests are still sent.
        setPresenter(new DynamicDetailPresenter(this, this));
        if (getIntent().getDataString()!=null) {
            JSONObject param  = null;
            try {
                String send_param = java.net.URLDecoder.decode(getIntent().getDataString(),"UTF-8").split("parameters=")[1];
                param = new JSONObject(send_param);
                mDynamicId = param.getInt("postId")+"";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            mDynamicId = getIntent().getStringExtra("id");
        }


        getPresenter().dynamicDetail(mUserId, mDynamicId);
        getPresenter().commentList(mUserId, mPageNum, mPageSize,mDynamicId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so requests made after a login or logout carry the current
        // id.
        mUserId = SharedPreferenceUtil.getString("user_id");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tab 0 selects the message counter at 15sp, shows the comment list and sets the like counter
     * to 13sp. Tab 1 swaps the sizes and selection and shows the forward list instead.
     */
    private void setCurrentTypeViews() {
        tv_msg_number.setSelected(currentType == 0);
        tv_msg_number.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(currentType == 0 ? R.dimen.text_size_15sp : R.dimen.text_size_13sp));
        mRvComment.setVisibility(currentType == 0 ? View.VISIBLE : View.GONE);
        tv_like_number.setSelected(currentType == 1);
        tv_like_number.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(currentType == 0 ? R.dimen.text_size_13sp : R.dimen.text_size_15sp));
        mRvForward.setVisibility(currentType == 1 ? View.VISIBLE : View.GONE);
    }
    /**
     * Called before the body is loaded. JavaScript must be on for the injected onClick handlers
     * and the imageListener bridge to work.
     */
    private void initWebSettings(WebView view) {

        //获取webview设置
        WebSettings mWebSettings = view.getSettings();

        //是否可以缩放，默认true
        mWebSettings.setSupportZoom(true);
        //单列布局
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //允许多窗口
        mWebSettings.supportMultipleWindows();
        //允许本地文件
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setNeedInitialFocus(true);
        //设置是否启用缩放按钮
        mWebSettings.setBuiltInZoomControls(false);
        //打开js-对话框
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        mWebSettings.setLoadsImagesAutomatically(true);
        //启用webView支持js
        mWebSettings.setJavaScriptEnabled(true);
        //不使用缓存
        mWebSettings.setAppCacheEnabled(false);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启本地DOM存储,默认是关闭的，开启后localStorage就能使用了
        mWebSettings.setDomStorageEnabled(true);
        //加载网络图片
        mWebSettings.setBlockNetworkImage(false);
        //设置编码
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        view.getSettings().setDomStorageEnabled(true);
        //app cache设置
        view.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);//设置缓存大小为8M
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        view.getSettings().setAppCachePath(appCachePath);
        view.getSettings().setAllowFileAccess(true);
        view.getSettings().setAppCacheEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogined(RefreshLoginedEvent event){
        try {
            getPresenter().dynamicDetail(mUserId, mDynamicId);
            mPageNum = 1;
            getPresenter().commentList(mUserId, mPageNum, mPageSize,mDynamicId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
