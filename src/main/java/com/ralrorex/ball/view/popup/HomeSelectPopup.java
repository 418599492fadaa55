/*
 * Shows a popup for picking and ordering the columns of the home page, with an upper grid of
 * chosen columns and a lower grid of the ones still available. The constructor builds both grids,
 * adds long-press dragging to the upper one and requests the column list from the server. The
 * reply is merged with the list saved in shared preferences under "key_my_column" to fill both
 * grids. Taps move items between the grids, and the first three chosen positions are fixed.
 * listDrag always mirrors the names of the upper grid and is shared with DragCallBack. On OK the
 * final order goes to the listener and is saved.
 */
package com.ralrorex.ball.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrorex.ball.R;
import com.ralrorex.ball.model.bean.dynamic.ColumnBean;
import com.ralrorex.ball.model.bean.dynamic.response.HttpResponseColumn;
import com.ralrorex.ball.module.dynamic.adapter.ColumnSelectAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.yechaoa.materialdesign.widget.DragCallBack;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 首页栏目选择
 */
public class HomeSelectPopup extends BasePopupWindow implements View.OnClickListener {
    private static final String TAG = "HomeSelectPopup";
    private ImageView iv_blank;
    private RecyclerView rv_has;
    private RecyclerView rv_has_no;
    private LinearLayout ll_content;
    private TextView tv_ok;
    /**
     * Adapter of the upper grid, the chosen columns; mode 1 distinguishes it from the lower grid's
     * adapter.
     */
    private ColumnSelectAdapter mColumnSelectAdapter;//我的
    /**
     * Adapter of the lower grid, the columns that can still be added; mode 2.
     */
    private ColumnSelectAdapter mColumnSelectAdapterNo;//待添加
    public OnSelectColumnListener mOnSelectColumnListener;
    private List<ColumnBean> mColumnBeanListHas = new ArrayList<>();//我的栏目
    private List<ColumnBean> mColumnBeanListHasNo = new ArrayList<>();//剩余栏目
    
    ItemTouchHelper itemTouchHelper;
    DragCallBack dragCallBack;
    /**
     * Names of the upper grid's items in display order, shared with dragCallBack and rebuilt after
     * every change to that grid.
     */
    List<String> listDrag = new ArrayList<>();

    public interface OnSelectColumnListener {

        void selectList(List<ColumnBean> columnBeans);
    }

    /**
     * The view lookups in onCreate need the popup's content, so onCreate runs here after the
     * superclass constructor.
     */
    public HomeSelectPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.home_select_popup);
    }

    protected void onCreate() {
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        rv_has = (RecyclerView) findViewById(R.id.rv_has);
        rv_has_no = (RecyclerView) findViewById(R.id.rv_has_no);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        iv_blank.setOnClickListener(this);
        ViewGroup.LayoutParams mParam = ll_content.getLayoutParams();
        // For example, a 1920 px tall screen gives a 960 px content area.
        mParam.height = (int) (ScreenUtils.getScreenHeight(getContext()) / 2.0);
        //内容区高度为屏幕一半
        ll_content.setLayoutParams(mParam);
        mColumnSelectAdapter = new ColumnSelectAdapter(R.layout.column_select_item, mColumnBeanListHas, 1);
        rv_has.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_has.setAdapter(mColumnSelectAdapter);
        // Long press starts a drag only from position 3 on, so the three fixed columns can never
        // be moved.
        mColumnSelectAdapter.setOnItemLongClickListenerDrag(new ColumnSelectAdapter.OnItemLongClickListenerDrag() {
            @Override
            public void onItemLongClick(BaseViewHolder baseViewHolder) {
                if (baseViewHolder.getAdapterPosition() > 2) {
                    itemTouchHelper.startDrag(baseViewHolder);
                }
            }
        });
        // dragCallBack receives the same listDrag object that the click handlers and
        // refreshColumViews later clear and refill.
        dragCallBack = new DragCallBack(mColumnSelectAdapter, listDrag);
        itemTouchHelper = new ItemTouchHelper(dragCallBack);// 创建ItemTouchHelper并指定其回调为DragCallBack
        itemTouchHelper.attachToRecyclerView(rv_has);// 将其关联到RecyclerView
        //数据改变监听
        mColumnSelectAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                Log.i(TAG,"onChanged");
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                Log.i(TAG,"onItemRangeRemoved");
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                Log.i(TAG,"onItemRangeMoved");
            }
        });

        mColumnSelectAdapterNo = new ColumnSelectAdapter(R.layout.column_select_item, mColumnBeanListHasNo, 2);
        rv_has_no.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_has_no.setAdapter(mColumnSelectAdapterNo);
        
        //栏目类型
        requestColumns();

        //添加
        mColumnSelectAdapterNo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The upper grid is capped at 11 columns. With 11 already chosen, a tap only shows
                // a toast. Otherwise the tapped item goes to the end of the upper grid and leaves
                // the lower one.
                if (mColumnSelectAdapter.getData().size() < 11) {
                    mColumnSelectAdapter.addData(mColumnSelectAdapterNo.getData().get(position));
                    mColumnSelectAdapterNo.getData().remove(position);

                    //更新显示
                    mColumnSelectAdapterNo.notifyItemRemoved(position);
                    // Items after the removed one shift down, so they are rebound. For example,
                    // with 5 items and a tap on position 1, size becomes 4 and the range is (1,
                    // 3).
                    mColumnSelectAdapterNo.notifyItemRangeChanged(position, (mColumnSelectAdapterNo.getData().size() - position));

                    // The new item is appended, so the name list is rebuilt to keep it in step
                    // with the upper grid.
                    listDrag.clear();
                    for (int i = 0; i < mColumnSelectAdapter.getData().size(); i++) {
                        listDrag.add(mColumnSelectAdapter.getData().get(i).name);
                    }

                    dragCallBack.setData(listDrag);
                } else {
                    ToastUtil.show("最多添加11个栏目哦");
                }
            }
        });
        //删除，前三个固定栏目不可删除
        mColumnSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 0 to 2 hold the fixed columns and ignore taps. Any later item moves to
                // the end of the lower grid.
                if(position>2){
                    mColumnSelectAdapterNo.addData(mColumnSelectAdapter.getData().get(position));
                    mColumnSelectAdapter.getData().remove(position);

                    //更新显示
                    mColumnSelectAdapter.notifyItemRemoved(position);
                    mColumnSelectAdapter.notifyItemRangeChanged(position, (mColumnSelectAdapter.getData().size() - position));

                    listDrag.clear();
                    for (int i = 0; i < mColumnSelectAdapter.getData().size(); i++) {
                        listDrag.add(mColumnSelectAdapter.getData().get(i).name);
                    }

                    dragCallBack.setData(listDrag);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // With fewer than three chosen columns, or no listener, OK only closes the popup.
                if (mOnSelectColumnListener != null && mColumnSelectAdapter.getData().size() >= 3) {
                    List<ColumnBean> list = new ArrayList<>();
                    // The three fixed columns always come first, in their stored order.
                    list.addAll(mColumnSelectAdapter.getData().subList(0,3));
                    //按拖拽后的顺序排列其余栏目
                    for (int i=3;i<dragCallBack.getData().size();i++){
                        for (int j=3;j<mColumnSelectAdapter.getData().size();j++){
                            if(dragCallBack.getData().get(i).equals(mColumnSelectAdapter.getData().get(j).name)){
                                list.add(mColumnSelectAdapter.getData().get(j));
                                break;
                            }
                        }
                    }
                    
                    mOnSelectColumnListener.selectList(list);
                    //不相等的时候保存
                    if (!JsonUtil.getJson(list).equals(SharedPreferenceUtil.getString("key_my_column"))) {
                        SharedPreferenceUtil.saveString("key_my_column", JsonUtil.getJson(list));
                    }
                }
                // The popup closes after OK whether or not anything was passed on.
                dismiss();
                break;
            case R.id.iv_blank:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 获取栏目
     */
    public void requestColumns() {
        // Posts the stored user id. The callbacks switch to the UI thread through the popup's
        // context, which must therefore be an Activity.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        HttpUtil.doPost("https://api.example/bw/postApi/post/label", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseColumn httpResponseColumn = (HttpResponseColumn) JsonUtil.getBean(result, HttpResponseColumn.class);
                        // An unparsable reply or one without data changes nothing, so both grids
                        // keep their current content.
                        if (httpResponseColumn != null && httpResponseColumn.getDataBean() != null) {
                            refreshColumViews(httpResponseColumn.getDataBean());
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Merges the server's columns with the saved choice and fills both grids. The passed list gets
     * three fixed columns inserted at its front, so the caller's list is changed.
     */
    private void refreshColumViews(List<ColumnBean> columnBeanList) {
        String myColumnsJson = SharedPreferenceUtil.getString("key_my_column");
        List<ColumnBean> myColumns;
        List<ColumnBean> otherColums = new ArrayList<>();
        if (!TextUtils.isEmpty(myColumnsJson)) {
            // Parses the saved JSON back into beans; with nothing saved the chosen list starts
            // empty.
            myColumns = (List<ColumnBean>) JsonUtil.getBean(myColumnsJson, new TypeToken<List<ColumnBean>>() {
            }.getType());
        } else {
            myColumns = new ArrayList<>();
        }
        //固定栏目
        ColumnBean follow = new ColumnBean();
        follow.name = "关注";
        follow.id = 1;
        follow.isTop = 1;
        ColumnBean headline = new ColumnBean();
        headline.name = "头条";
        headline.id = 6;
        headline.isTop = 1;
        ColumnBean circle = new ColumnBean();
        circle.name = "圈子";
        circle.id = 3;
        circle.isTop = 1;
        // The fixed columns take indices 0 to 2, pushing the server's columns back by three.
        columnBeanList.add(0,follow);
        columnBeanList.add(1,headline);
        columnBeanList.add(2,circle);
        if (columnBeanList != null && columnBeanList.size() > 0) {
            // First run with nothing saved: the three fixed columns become the choice, all server
            // columns go to the lower grid, and this default is saved at once.
            if(myColumns.size()==0){
                myColumns.addAll(columnBeanList.subList(0,3));
                otherColums.addAll(columnBeanList.subList(3,columnBeanList.size()));
                SharedPreferenceUtil.saveString("key_my_column", JsonUtil.getJson(myColumns));
            }else {
                // With a saved choice, its order is kept. Each server column that matches a saved
                // one updates that saved item's name. Each unmatched column goes to the lower
                // grid. Saved columns missing from the server stay chosen. For example, saved ids
                // [1,6,3,9] with server ids [9,10] after the fixed three leave ids 1,6,3,9 chosen
                // and 10 in the lower grid.
                for (int i = 0; i < columnBeanList.size(); i++) {
                    boolean isOtherAdd = true;
                    for (int j = 0; j < myColumns.size(); j++) {
                        // Both id and isTop must agree, so the same id with a different isTop
                        // counts as another column.
                        if (columnBeanList.get(i).id==myColumns.get(j).id && columnBeanList.get(i).isTop==myColumns.get(j).isTop) {
                            isOtherAdd = false;
                            myColumns.get(j).name = columnBeanList.get(i).name;
                            break;
                        }
                    }
                    if (isOtherAdd) {
                        otherColums.add(columnBeanList.get(i));
                    }
                }
            }
            // The drag name list is rebuilt from the chosen list before the adapters get their new
            // data, so both describe the same order.
            listDrag.clear();
            for (int i = 0; i < myColumns.size(); i++) {
                listDrag.add(myColumns.get(i).name);
            }

            dragCallBack.setData(listDrag);
            mColumnSelectAdapter.setNewData(myColumns);
            mColumnSelectAdapterNo.setNewData(otherColums);
        }
    }

    public void setOnSelectColumnListener(OnSelectColumnListener onSelectColumnListener) {
        mOnSelectColumnListener = onSelectColumnListener;
    }
}
