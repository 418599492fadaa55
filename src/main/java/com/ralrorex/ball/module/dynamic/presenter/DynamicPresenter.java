/*
 * Loads and changes feed posts for an IViewDynamic screen through HTTP POSTs, and each callback
 * moves onto the view's activity UI thread before it touches fields or the view. getData is the
 * entry point. For type 6 with topicId 0, page 1 sends four requests (campaign banner, posts,
 * basketball races and football races), and each of their callbacks calls combinedData, which
 * merges the results only once all four fields are non-null. Other types, and later pages, go
 * straight from getDynamic to refreshDynamic or addDynimic. The like, shield, blacklist, follow
 * and delete methods each post one request and report back to the view, most of them with the item
 * position they were given.
 */
package com.ralrorex.ball.module.dynamic.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.base.UserCache;
import com.ralrorex.ball.loginapi.UserManage;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.reponse.HttpResponseRacePages;
import com.ralrorex.ball.module.dynamic.view.IViewDynamic;
import com.ralrorex.ball.network.bean.AddFriendWriteBean;
import com.ralrorex.ball.network.bean.BlockShieldWriteBean;
import com.ralrorex.ball.network.bean.DynamicBean;
import com.ralrorex.ball.network.bean.GetActivityBean;
import com.ralrorex.ball.network.bean.LikeWriteBean;
import com.ralrorex.ball.network.bean.TopicListBean;
import com.ralrorex.ball.network.bean.home.GetActivityResponse;
import com.ralrorex.ball.network.bean.home.SquareResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;

public class  DynamicPresenter extends ProgressPresenter<IViewDynamic> {

    /**
     * Added to the post query only when type is 0.
     */
    public int toUserId;
    public int mAllSquarePages;
    /**
     * Holds the response's pages field, while mAllPages below holds its total field.
     */
    public int mAllPages;
    public List<TopicListBean.DataBean> mTopicListBean;
    /**
     * These two race lists and bannerList stay null until their request answers, and a failure
     * stores an empty list, so within a round null means the request is still pending.
     */
    List<RaceBean> footBallRaceList;
    List<RaceBean> basketBallRaceList;
    /**
     * Chooses the query. It is sent as moments unless it is 8, in which case getDynamic switches
     * endpoints. Type 6 with topicId 0 turns on the merged first page.
     */
    public int type;
    public int topicId;
    private final int pageSize = 10;
    /**
     * Holds the latest page from getDynamic, and combinedData inserts the banner and race items
     * into this same list.
     */
    List<DynamicBean> list = new ArrayList<>();

    List<GetActivityBean.ListBean> bannerList;

    public DynamicPresenter(AppCompatActivity activity, IViewDynamic viewDynamic) {
        super(activity, viewDynamic);

    }

    @Override
    public void doGetArgsFromIntent(Intent arguments) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }


    /**
     * Page 1 replaces the feed and higher pages append to it. The four-request path is taken only
     * for page 1 of type 6 with no topicId.
     */
    public void getData(final int pageNum) {
        if (type == 6 && pageNum == 1 && topicId == 0) {
            getActivity();
            getDynamic(pageNum);
            // The resets run after the requests are sent. Their callbacks write these fields only
            // inside runOnUiThread, so when getData runs on the UI thread the resets finish before
            // any answer is stored.
            bannerList = null;
            footBallRaceList = null;
            basketBallRaceList = null;
            getHotRace();
            getHotRace2();
            // The list is cleared so that the previous round's posts cannot satisfy combinedData's
            // null check. The posts callback assigns list again when its page arrives.
            list = null;
        } else {
            getDynamic(pageNum);
        }
    }


    /**
     * Fills basketBallRaceList, while getHotRace2 fills footBallRaceList. The try covers only
     * building and sending the request, because the callbacks run later, outside it.
     */
    private void getHotRace() {
        try {
            JsonObject object = new JsonObject();
            object.addProperty("userId", UserCache.userId);
            String url = "https://api.example/bw/reportApi/basketball/match/competition/hot";
            HttpUtil.doPost(url, object.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String response) {
                    // If the view or its activity is gone, the field stays null and this round's
                    // merge never passes its guard.
                    if (getView() == null || getView().getActivity_() == null)
                        return;

                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseRacePages httpResponseRacePages = HttpUtil.parseData(response, HttpResponseRacePages.class);
                            basketBallRaceList = httpResponseRacePages.getDataBeanList();
                            combinedData();

                        }
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    if (getView() == null || getView().getActivity_() == null)
                        return;

                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure an empty list marks this request as finished, so the
                            // merge can still go ahead without basketball data.
                            basketBallRaceList = new ArrayList<>();
                            combinedData();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like getHotRace but for football, and it writes footBallRaceList.
     */
    private void getHotRace2() {
        try {
            JsonObject object = new JsonObject();
            object.addProperty("userId", UserCache.userId);
            String url = "https://api.example/bw/reportApi/football/match/competition/hot";

            HttpUtil.doPost(url, object.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String response) {
                    if (getView() == null || getView().getActivity_() == null)
                        return;

                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseRacePages httpResponseRacePages = HttpUtil.parseData(response, HttpResponseRacePages.class);
                            footBallRaceList = httpResponseRacePages.getDataBeanList();
                            combinedData();

                        }
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    if (getView() == null || getView().getActivity_() == null)
                        return;

                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            footBallRaceList = new ArrayList<>();
                            combinedData();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the first 20 campaign entries for the banner. Unlike the race loaders it is public,
     * but its result only reaches the view through combinedData.
     */
    public void getActivity() {
        try {
            JsonObject object = new JsonObject();
            object.addProperty("pageNum", 1);
            object.addProperty("pageSize", 20);
            object.addProperty("userId", UserCache.userId);
            object.addProperty("type", 1);  //1 表示获取动态页面的活动配置列表
            String url = "https://api.example/bw/manageApi/homeMessage/getCampaign";
            HttpUtil.doPost(url, object.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String response) {
                    if (getView() == null || getView().getActivity_() == null)
                        return;

                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetActivityResponse getActivityResponse = HttpUtil.parseData(response, GetActivityResponse.class);
                            // On success bannerList comes from data.list of the parsed response.
                            // If that is null, the merge guard keeps waiting.
                            bannerList = getActivityResponse.getData().getList();
                            combinedData();
                        }
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    if (getView() == null || getView().getActivity_() == null)
                        return;

                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bannerList = new ArrayList<>();
                            combinedData();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the post query from type, toUserId and topicId, using the fixed page size of 10.
     */
    private void getDynamic(final int pageNum) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("pageNum", pageNum);
        object.addProperty("pageSize", pageSize);
        // For type 8 the moments field is left out and the request goes to the collect endpoint
        // instead of the moments endpoint.
        if (type != 8) {
            object.addProperty("moments", type);
        }
        //获取某人发布的话题列表时用
        if (type == 0) {

            object.addProperty("toUserId", toUserId);
        }
        // topicId is sent only for type 6. For any other type a non-zero topicId has no effect on
        // the query.
        if (type == 6 && topicId != 0) {
            object.addProperty("topicId", topicId);
        }
        String url = "https://api.example/bw" + (type != 8 ? "/postApi/post/getMoments" : "/userApi/user/collect/thumb");
        HttpUtil.doPost(url, object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String response) {
                getView().getActivity_().runOnUiThread(() -> {
                    SquareResponse squareResponse = HttpUtil.parseData(response, SquareResponse.class);
                    // Each page replaces list. On the merged path, this assignment is what lets
                    // combinedData pass its null check.
                    list = squareResponse.getData().getList();
                    // Page 1 with type 6 and topicId 0 defers to combinedData, which waits for the
                    // other three responses. Page 1 of any other query replaces the feed directly,
                    // and later pages are appended.
                    mAllSquarePages = squareResponse.getData().getPages();
                    mAllPages = squareResponse.getData().getTotal();
                    if (pageNum == 1) {
                        if (type == 6 && topicId == 0)
                            combinedData();
                        else
                            getView().refreshDynamic(list);
                    } else {
                        getView().addDynimic(list);
                    }
                });
            }

            @Override
            public void onFailure(final int code, String message) {
                getView().getActivity_().runOnUiThread(() -> {
                    ToastUtil.show(message);
                    getView().finishLoading();
                    // The empty-network view appears only for code 10000 on page 1. A failure on a
                    // later page only shows a toast and stops loading.
                    if (code == 10000 && pageNum == 1) {
                        getView().showNetEmptyView();
                    }
                });
            }
        });
    }


    /**
     * Merges the first page of the type 6 feed. It runs after each of the four responses, but the
     * guard lets it through only when the post list, the banner and both race lists are non-null.
     * A failed banner or race request leaves an empty list in its field.
     */
    private void combinedData() {
        // Other types return without any effect, because their first page is shown directly by
        // getDynamic.
        if (type == 6) {
            if (list == null ||
                    bannerList == null || footBallRaceList == null || basketBallRaceList == null)
                return;
            List<DynamicBean> tempList = new ArrayList<>();
            // Past the guard bannerList is never null, so only emptiness decides whether a banner
            // item goes in at index 0.
            if (bannerList != null && bannerList.size() > 0) {
                DynamicBean dynamicBean = new DynamicBean();
                dynamicBean.setBannerList(bannerList);
                list.add(0, dynamicBean);
            }
            // A single race item carries both lists. It is added when either list has entries, so
            // one sport may be empty inside it.
            if (footBallRaceList != null && footBallRaceList.size() > 0 || basketBallRaceList != null && basketBallRaceList.size() > 0) { //表示有足球数据或者篮球数据
                DynamicBean dynamicBean = new DynamicBean();
                dynamicBean.setRaceBeanListFootBall(footBallRaceList);
                dynamicBean.setRaceBeanListBasketBall(basketBallRaceList);
                // With an empty list the race block goes at index 0. With 10
                // posts, a banner and race data, the result is 12 items: banner, race block, then
                // the posts. With an empty banner list, the race block lands after the first post.
                list.add(Math.min(1, list.size()), dynamicBean);
            }
            // The view gets a new ArrayList with the same items as list, which already includes
            // the inserted items.
            tempList.addAll(list);
            getView().refreshDynamic(tempList);
        }
    }


    /**
     * Does nothing without a login. On success the view refreshes the praise state at position.
     */
    public void likeOperator(final int position, LikeWriteBean bean) {
        if (UserManage.getInstance().notLogin())
            return;
        String url = "https://api.example/bw/postApi/post/giveOrCancelPraise";
        HttpUtil.doPost(url, JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getView().getActivity_().runOnUiThread(() -> getView().refreshPraise(position));
            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(() -> {
                    ToastUtil.show(message);
                    // When the failure message contains this marker text, the item at position is
                    // removed the same way a shielded post is.
                    if (message.contains("不存在"))
                        getView().hideOrBlockSuccess(position);
                });
            }
        });
    }

    /**
     * Sends the userId and postId passed in, not UserCache.userId. Without a login no request is
     * made.
     */
    public void hideOrBlock(final int position, String userId, String postId) {
        if (UserManage.getInstance().notLogin())
            return;
        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        object.addProperty("postId", postId);
        String url = "https://api.example/bw/postApi/post/shield";
        HttpUtil.doPost(url, object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getView().getActivity_().runOnUiThread(() -> getView().hideOrBlockSuccess(position));
            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(() -> {
                    ToastUtil.show(message);
                });
            }
        });
    }

    /**
     * Unlike the methods around it, this one has no login check and reports no position. Success
     * only calls blockOrShieldSuccess.
     */
    public void blockOrShield(BlockShieldWriteBean bean) {
        String url = "https://api.example/bw/userApi/blacklist/pullBlack";
        HttpUtil.doPost(url, JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getView().getActivity_().runOnUiThread(() -> getView().blockOrShieldSuccess());
            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(() -> ToastUtil.show(message));
            }
        });
    }


    /**
     * Without a login no request is made. On success the view marks the item at position as
     * followed.
     */
    public void addFriend(AddFriendWriteBean bean, final int position) {
        if (UserManage.getInstance().notLogin())
            return;
        String url = "https://api.example/bw/userApi/friend/addFollow";
        HttpUtil.doPost(url, JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getView().getActivity_().runOnUiThread(() -> getView().addFriendSuccess(position));
            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(() -> ToastUtil.show(message));
            }
        });
    }

    /**
     * Sends the given userId and post id. Without a login no request is made.
     */
    public void deleteDynamic(final int position, String userId, String id) {
        if (UserManage.getInstance().notLogin())
            return;
        JsonObject object = new JsonObject();
        object.addProperty("userId", userId);
        object.addProperty("id", id);
        String url = "https://api.example/bw/postApi/post/deletePost";
        HttpUtil.doPost(url, object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                getView().getActivity_().runOnUiThread(() -> getView().deleteDynamicSuccess(position));
            }

            @Override
            public void onFailure(final String message) {
                getView().getActivity_().runOnUiThread(() -> {
                    ToastUtil.show(message);
                    // The same marker text as in likeOperator makes the view drop the item at
                    // position even when the delete fails.
                    if (message.contains("不存在"))
                        getView().hideOrBlockSuccess(position);
                });
            }
        });
    }


    /**
     * Asks for page 1 with a page size of 1 for the current type, and passes only the first item
     * to the view. An empty or null list produces no call. It sends neither topicId nor toUserId,
     * and it does not touch list or the page counts.
     */
    public void squareTopOne() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("pageNum", 1);
        object.addProperty("pageSize", 1);
        object.addProperty("moments", type);
        String url = "https://api.example/bw/postApi/post/getMoments";
        HttpUtil.doPost(url, object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(() -> {
                    SquareResponse squareResponse = HttpUtil.parseData(response, SquareResponse.class);
                    List<DynamicBean> list = squareResponse.getData().getList();
                    if (list != null && !list.isEmpty())
                        getView().squareSuccessOne(list.get(0));
                });
            }

            @Override
            public void onFailure(final String message) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(() -> ToastUtil.show(message));
            }
        });
    }

}
