package com.ralrorex.ball.activity.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrorex.ball.network.bean.LabelBean;
import com.module.uiframe.presenter.impl.ProgressPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * Keeps the common labels (/userApi/common/label) that CommonLabelLoader hands it.
 */
public class GameListPresenter extends ProgressPresenter<IViewProgress> {

    public LabelBean mCommonLabel;

    public GameListPresenter(AppCompatActivity activity, IViewProgress view) {
        super(activity, view);
    }

    public void setCommonLabel(LabelBean commonLabel) {
        mCommonLabel = commonLabel;
    }
}
