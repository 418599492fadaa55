/*
 * Shows a list of competitions grouped by the first letter of their names, with a letter side bar
 * for jumping to a group, and lets the user pick which competitions to filter by. Arguments from
 * newInstance are read in doInitViews, onActivityCreated asks the presenter for the list, and the
 * presenter hands it back through setData, which groups the beans, restores the caller's selection
 * and fills the adapter. selectList is the shared running selection: the adapter's select
 * callback, selectAll, cancelAll and ok all rewrite it and report its size to the host
 * RaceSearchSelectActivity, and ok returns it as the activity result. A floating text overlay,
 * added straight to the WindowManager, flashes the touched letter and is removed in onDestroyView.
 */
package com.ralrorex.ball.module.race;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.ball.R;
import com.ralrorex.ball.base.BaseNewFragment;
import com.ralrorex.ball.custom_view.MyLinearLayoutManager;
import com.ralrorex.ball.model.bean.main.RaceBean;
import com.ralrorex.ball.model.bean.main.RaceSelect;
import com.ralrorex.ball.module.race.adapter.RaceSelectListAdapter;
import com.ralrorex.ball.module.race.presenter.RaceSearchSelectPresenter;
import com.ralrorex.ball.module.race.view.IViewRaceSearchSelect;
import com.ralrorex.ball.utils.FirstLetterUtil;
import com.ralrorex.ball.view.LetterListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class RaceSearchSelectFragment extends BaseNewFragment<RaceSearchSelectPresenter> implements IViewRaceSearchSelect {

    /**
     * Argument keys; the caller's selection is stored under KEY_COMPETITION_ID and read back into
     * selectListHas, while filterType uses a literal key.
     */
    private static final String KEY_COMPETITION_ID = "competitionId";
    private static final String KEY_DATE = "date";
    private static final String KEY_ID = "ID";

    @BindView(R.id.rv_data_race_select)
    RecyclerView mRvData;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    @BindView(R.id.page_race_home_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private RaceSelectListAdapter mRaceSelectListAdapter;
    @BindView(R.id.lv_letter)
    LetterListView mLvLetter;
    private int type;
    private String date;

    private Handler handler = new Handler();
    private TextView overlay;
    private OverlayThread overlayThread;
    private boolean mReady = false;
    private boolean isScroll = false;
    MyLinearLayoutManager mLayoutManager;
    private int selectType;
    /**
     * Entries shown in the letter side bar: A to Z plus "#" for names whose first letter is not A
     * to Z.
     */
    public static String[] mItemList = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public List<RaceBean> mBeanList = new ArrayList<>();
    /**
     * Letters that a bean's first letter must match, ignoring case, for the bean to be sorted into
     * the lettered part of the list.
     */
    private String[] mLetter = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Maps a letter to the adapter row where it starts; the side bar listener looks keys up in
     * lower case.
     */
    private HashMap<String, Integer> alphaIndexer = new HashMap<>();
    private List<RaceBean> mLetterData = new ArrayList<>();

    /**
     * Selection the caller passed in, where null means every competition starts selected;
     * selectList is the current selection as competition ids.
     */
    public ArrayList<Integer> selectListHas;
    public ArrayList<Integer> selectList = new ArrayList<>();

    /**
     * Packs the arguments that doInitViews reads; id becomes type, which is also sent to the
     * presenter and returned as selectType by ok.
     */
    public static RaceSearchSelectFragment newInstance(int id, String date, int filterType, ArrayList<Integer> selectList) {
        RaceSearchSelectFragment content = new RaceSearchSelectFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_ID, id);
        b.putString(KEY_DATE, date);
        b.putInt("filterType", filterType);
        b.putIntegerArrayList(KEY_COMPETITION_ID, selectList);
        content.setArguments(b);
        return content;
    }


    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle b) {
        View view = inflater.inflate(R.layout.fragment_race_search_select_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doRegisterSubViews() {

    }


    @Override
    public void doInitViews() {
        // Without arguments type stays 0 and date stays null; the host's counter is reset to 0
        // until setData reports the restored selection.
        if (getArguments() != null) {
            type = getArguments().getInt(KEY_ID);
            date = getArguments().getString(KEY_DATE);
            selectType = getArguments().getInt("filterType");
            selectListHas = getArguments().getIntegerArrayList(KEY_COMPETITION_ID);
        }
        ((RaceSearchSelectActivity) getActivity_()).updateRaceNum(0);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        // Reloads through the presenter and closes the header after 100 ms; refresh is disabled
        // just above, so pulling does not trigger it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getPresenter().getSearchList(type, date);
            mRefreshLayout.finishRefresh(100);
        });
        mRaceSelectListAdapter = new RaceSelectListAdapter(R.layout.item_race_select, mBeanList);
        mLayoutManager = new MyLinearLayoutManager(getActivity_());
        mRvData.setLayoutManager(mLayoutManager);
        mRvData.setAdapter(mRaceSelectListAdapter);

        mRaceSelectListAdapter.setonSelectListener(new RaceSelectListAdapter.OnSelectListener() {
            @Override
            public void selectItem(int competitionId, boolean select) {
                if (null == selectList) {
                    selectList = new ArrayList<>();
                }
                if (!select) {
                    if (selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            // Comparing the Integer element with the int id unboxes it, so values
                            // are compared, not references.
                            if (selectList.get(i) == competitionId) {
                                selectList.remove(i);
                                break;
                            }
                        }
                    }
                } else {
                    selectList.add(competitionId);
                }
                ((RaceSearchSelectActivity) getActivity_()).updateRaceNum(selectList.size());
            }
        });
        mLvLetter.setmItemList(mItemList);
        // The overlay must exist before the letter listener can fire, since the listener sets its
        // text.
        overlayThread = new OverlayThread();
        initOverlay();
        mLvLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // isScroll is true only while the list is dragged or settling; touching the side bar also
        // clears it.
        mRvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isScroll = true;
                } else {
                    isScroll = false;
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!isScroll) {
                    return;
                }
            }
        });
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loads competitions for this type and date; the presenter delivers them to setData.
        getPresenter().getSearchList(type, date);
    }

    @Override
    public void setData(List<RaceBean> raceBeans) {
        try {
            mLetterData.clear();
            mBeanList.clear();
            alphaIndexer.clear();
            List<RaceBean> mNum = new ArrayList<>();
            // Beans with no name are set aside and dropped from the result; the others get their
            // first letter stored in letter, and go to mLetterData only when that letter is A to
            // Z.
            for (int j = 0; j < raceBeans.size(); j++) {
                //不是字母数据
                if(TextUtils.isEmpty(raceBeans.get(j).competitionName)){
                    mNum.add(raceBeans.get(j));
                }else{
                    //是字母数据
                    String s = FirstLetterUtil.getFirstLetter(raceBeans.get(j).competitionName);
                    raceBeans.get(j).letter = s;
                    for (int i = 0; i < mLetter.length; i++) {
                        if (mLetter[i].equalsIgnoreCase(raceBeans.get(j).letter)) {
                            mLetterData.add(raceBeans.get(j));
                        }
                    }
                }
            }
            // What is left in raceBeans are named beans whose first letter is not A to Z; they
            // follow the lettered ones in their incoming order.
            raceBeans.removeAll(mNum);
            raceBeans.removeAll(mLetterData);
            // Each letter here matched one of A to Z, so it is one character and its hashCode is
            // its char code; the difference orders by that, e.g. "a" (97) before "c" (99).
            // Collections.sort is stable, so beans with the same letter keep their incoming order.
            Collections.sort(mLetterData, new Comparator<RaceBean>() {
                @Override
                public int compare(RaceBean lhs, RaceBean rhs) {
                    return lhs.letter.hashCode() - rhs.letter.hashCode();
                }
            });
            mBeanList.addAll(mLetterData);
            mBeanList.addAll(raceBeans);
            // Records the row where each A to Z letter first appears, and maps "#" to the first
            // row after the lettered ones; this map is cleared and rebuilt from the grouped rows
            // further down.
            for (int i = 0; i < mBeanList.size(); i++) {
                String currentStr = mBeanList.get(i).letter;
                String previewStr = (i - 1) >= 0 ? mBeanList.get(i - 1).letter : "";
                boolean isNeedAdd = false;
                for (int j = 0; j < mLetter.length; j++) {
                    if (currentStr != null && !previewStr.equals(currentStr)
                            && mLetter[j].equalsIgnoreCase(currentStr)) {
                        alphaIndexer.put(currentStr, i);
                        isNeedAdd = true;
                        break;
                    }
                }
                if (!isNeedAdd) {
                    alphaIndexer.put("#", mLetterData.size());
                }
            }
            // The last bean of each run of equal letters holds that run's selections
            List<RaceSelect> mRaceSelectList = new ArrayList<>();
            // Example: letters a, a, b give bean 0 nothing, bean 1 the selects of rows 0 and 1,
            // and bean 2, the last, a list holding row 2 alone. A null letter on either side keeps
            // the run open, so such beans join the group closed after them.
            for (int i = 0; i < mBeanList.size(); i++) {
                mRaceSelectList.add(new RaceSelect(Integer.parseInt(mBeanList.get(i).competitionId), mBeanList.get(i).competitionName, mBeanList.get(i).matchNum));
                if ((i + 1) < mBeanList.size() && mBeanList.get(i).letter!=null && mBeanList.get(i + 1).letter!=null  && !mBeanList.get(i).letter.equals(mBeanList.get(i + 1).letter)) {
                    mBeanList.get(i).mRaceSelects = mRaceSelectList;
                    mRaceSelectList = new ArrayList<>();
                }
                if (i == (mBeanList.size() - 1)) {
                    mBeanList.get(i).mRaceSelects = mRaceSelectList;
                    mRaceSelectList = new ArrayList<>();
                }
            }
            List<RaceBean> mData = new ArrayList<>();
            List<RaceBean> deleteList = new ArrayList<>();
            // Only the bean that closed a run has mRaceSelects set, so removing the rest leaves
            // one row per group; mData then gives the adapter its own list.
            for (int i = 0; i < mBeanList.size(); i++) {
                if (mBeanList.get(i).mRaceSelects == null) {
                    deleteList.add(mBeanList.get(i));
                }
            }
            mBeanList.removeAll(deleteList);
            mData.addAll(mBeanList);//已分组后

            // Each group row now maps its letter to its own position.
            alphaIndexer.clear();
            selectList.clear();
            for (int i = 0; i < mBeanList.size(); i++) {
                alphaIndexer.put(mBeanList.get(i).letter, i);
                // A competition starts out selected when it is in the selection the caller
                // passed in, or every one when none was passed. selectList is cleared first, so
                // it holds only these ids.
                if (mBeanList.get(i).mRaceSelects != null) {
                    for (int j = 0; j < mBeanList.get(i).mRaceSelects.size(); j++) {
                        mBeanList.get(i).mRaceSelects.get(j).select = selectListHas == null || selectListHas.contains(mBeanList.get(i).mRaceSelects.get(j).competitionId);
                        if (mBeanList.get(i).mRaceSelects.get(j).select) {
                            selectList.add(mBeanList.get(i).mRaceSelects.get(j).competitionId);
                        }
                    }
                }
            }
            // The count is shown only for the page the host is on; type is compared as a 1-based
            // page number, so type 2 matches currentIndex 1.
            if (((RaceSearchSelectActivity) getActivity_()).currentIndex == type - 1) {
                ((RaceSearchSelectActivity) getActivity_()).updateRaceNum(selectList.size());
            }
            // With no groups, or when the adapter does not exist yet, the empty view replaces the
            // list.
            if (mData.size() > 0 && mRaceSelectListAdapter != null) {
                mRaceSelectListAdapter.setNewData(mData);
                empty.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.VISIBLE);
                mRvData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RaceSearchSelectPresenter(getActivity_(), this));
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Drops pending scroll and hide callbacks so they cannot touch views after they are gone,
        // then removes the overlay, which lives in the WindowManager rather than in this
        // fragment's view and would otherwise stay attached.
        handler.removeCallbacksAndMessages(null);
        if (overlay != null && overlay.getParent() != null) {
            WindowManager windowManager = (WindowManager) getActivity_().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeViewImmediate(overlay);
        }
        super.onDestroyView();
    }

    /**
     * Marks every competition in the adapter's rows as selected, rebuilds selectList to hold all
     * their ids and redraws the list.
     */
    public void selectAll() {
        selectList.clear();
        for (int i = 0; i < mRaceSelectListAdapter.getData().size(); i++) {
            if (mRaceSelectListAdapter.getData().get(i).mRaceSelects != null) {
                for (int j = 0; j < mRaceSelectListAdapter.getData().get(i).mRaceSelects.size(); j++) {
                    mRaceSelectListAdapter.getData().get(i).mRaceSelects.get(j).select = true;
                    selectList.add(mRaceSelectListAdapter.getData().get(i).mRaceSelects.get(j).competitionId);
                }
            }
        }
        mRaceSelectListAdapter.notifyDataSetChanged();
        ((RaceSearchSelectActivity) getActivity_()).updateRaceNum(selectList.size());
    }
    /**
     * Flips each competition's select flag, so selected ones become unselected and the rest become
     * selected; selectList is rebuilt from those now selected.
     */
    public void cancelAll() {
        selectList.clear();
        for (int i = 0; i < mRaceSelectListAdapter.getData().size(); i++) {
            if (mRaceSelectListAdapter.getData().get(i).mRaceSelects != null) {
                for (int j = 0; j < mRaceSelectListAdapter.getData().get(i).mRaceSelects.size(); j++) {
                    mRaceSelectListAdapter.getData().get(i).mRaceSelects.get(j).select = !mRaceSelectListAdapter.getData().get(i).mRaceSelects.get(j).select;
                    if (mRaceSelectListAdapter.getData().get(i).mRaceSelects.get(j).select) {
                        selectList.add(mRaceSelectListAdapter.getData().get(i).mRaceSelects.get(j).competitionId);
                    }
                }
            }
        }
        mRaceSelectListAdapter.notifyDataSetChanged();
        ((RaceSearchSelectActivity) getActivity_()).updateRaceNum(selectList.size());
    }

    /**
     * Reads the final selection from the adapter's flags rather than from selectList, then returns
     * it with type as selectType and closes the host activity with RESULT_OK.
     */
    public void ok() {
        selectList.clear();
        for (int i = 0; i < mRaceSelectListAdapter.getData().size(); i++) {
            if (mRaceSelectListAdapter.getData().get(i).mRaceSelects != null) {
                for (int j = 0; j < mRaceSelectListAdapter.getData().get(i).mRaceSelects.size(); j++) {
                    if (mRaceSelectListAdapter.getData().get(i).mRaceSelects.get(j).select) {
                        selectList.add(mRaceSelectListAdapter.getData().get(i).mRaceSelects.get(j).competitionId);
                    }
                }
            }
        }
        selectType = type;
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra("selectList", selectList);
        intent.putExtra("selectType", selectType);
        getActivity_().setResult(Activity.RESULT_OK, intent);
        getActivity_().finish();
    }

    /**
     * Hides the letter overlay; the side bar listener posts it.
     */
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            isScroll = false;
            if (alphaIndexer != null && alphaIndexer.size() > 0 && alphaIndexer.get(s.toLowerCase()) != null) {
                final int position = alphaIndexer.get(s.toLowerCase());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRvData.scrollToPosition(position);
                    }
                }, 200);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 700);
            }
        }
    }

    /**
     * Adds the overlay as its own application window that neither takes focus nor receives
     * touches, so it floats over the list while touches pass to the views beneath; it starts
     * invisible. A failure here is only printed.
     */
    private void initOverlay() {
        try {
            mReady = true;
            LayoutInflater inflater = LayoutInflater.from(getActivity_());
            overlay = (TextView) inflater.inflate(R.layout.overlay, null);
            overlay.setVisibility(View.INVISIBLE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            WindowManager windowManager = (WindowManager) getActivity_().getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(overlay, lp);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
