/*
 * Drives a bank-picker sheet. Once its views are bound, setupLoopView fills the wheel with the
 * names given to the constructor and preselects the first; the wheel's listener then tracks the
 * current choice. click either closes the current dialog, or hands the chosen name to the
 * OnCertainListener and then closes it. Title and looping must be set before setupLoopView, and
 * the listener before a confirm tap.
 */
package com.ellalor.company.pad;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellalor.company.R;
import com.ellalor.company.entities.BankCardInfoEntity;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.ToastUtil;
import com.ellalor.company.view.wheelview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:选择开户行布局
 */
public class SelectBankDialogViewHolder{

    /**
     * Defaults to false, so the wheel is made non-looping unless setLoop(true) runs before
     * setupLoopView.
     */
    private boolean loop;
    @BindView(R.id.tv_close_selectbank)
    TextView tvCloseSelectBank;
    @BindView(R.id.tv_certain_selectbank)
    TextView tvCertainSelectBank;
    @BindView(R.id.loopview)
    LoopView loopView;
    @BindView(R.id.tv_select_title)
    TextView tvSelectTitle;
    private String selectTitleName;

    private String selectedBank;
    private OnCertainListener onCertainListener;

    private List<BankCardInfoEntity.DataBean.BankListBean> bankList = new ArrayList<>();
    private List<String> items = new ArrayList<>();
    private int initPosition = 0;

    public void setSelectTitleName(String selectTitleName) {
        this.selectTitleName = selectTitleName;
    }

    /**
     * Keeps the caller's list reference, so entries the caller adds later still reach the wheel on
     * the next setupLoopView.
     */
    public SelectBankDialogViewHolder(List<String> dataLists) {

        this.items = dataLists;
    }

    /**
     * Returns the preselected name; items must not be empty, since items.get(initPosition) with
     * initPosition 0 throws on an empty list.
     */
    public String setupLoopView() {
        tvSelectTitle.setText(TextUtils.isEmpty(selectTitleName) ? "开户行" : selectTitleName);
        if (!loop) {
            loopView.setNotLoop();
        }
        loopView.setItems(items);
        loopView.setInitPosition(initPosition);
        selectedBank = items.get(initPosition);
        loopView.setTextSize(22);
        // Each index the wheel reports replaces selectedBank with items.get(index), so confirm
        // sends the last reported name.
        loopView.setListener(index -> {
            selectItem(index);
        });
        return selectedBank;
    }

    void selectItem(int index) {
        selectedBank = items.get(index);
    }

    @OnClick({R.id.tv_close_selectbank, R.id.tv_certain_selectbank})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_close_selectbank:
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.tv_certain_selectbank:
                // An empty choice shows a toast and leaves the dialog open; a non-empty one needs
                // the listener to have been set.
                if (TextUtils.isEmpty(selectedBank)){
                    ToastUtil.showToast("请选择开户行");
                    break;
                }
                onCertainListener.onCertain(selectedBank);
                DialogUtil.dismissCurrentDialog();
                break;
        }
    }

    public void setOnCertainListener(OnCertainListener onCertainListener) {
        this.onCertainListener = onCertainListener;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public interface OnCertainListener {
        void onCertain(String bankName);
    }
}
