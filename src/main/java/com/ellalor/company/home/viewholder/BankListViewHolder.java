/*
 * Drives a bank-picker dialog. The constructor takes parallel lists of bank entries and their
 * display names. bindAndGetSelectedBank fills a wheel view with the names and preselects the entry
 * at position, and the wheel's selection callback keeps selectedBank in step. The view fields must
 * be bound before bindAndGetSelectedBank runs. Confirm hands selectedBank to the registered
 * OnCertainListener and closes the current dialog, while close only closes it.
 */
package com.ellalor.company.home.viewholder;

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
import com.ellalor.company.view.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class BankListViewHolder {

    @BindView(R.id.loopview)
    LoopView loopView;
    @BindView(R.id.tv_close_selectbank)
    TextView tvCloseSelectBank;
    @BindView(R.id.tv_certain_selectbank)
    TextView tvCertainSelectBank;
    @BindView(R.id.tv_select_title)
    TextView tvSelectTitle;

    private List<BankCardInfoEntity.DataBean.BankListBean> bankList = new ArrayList<>();
    private List<String> bankNames = new ArrayList<>();
    private BankCardInfoEntity.DataBean.BankListBean selectedBank;
    private int position = 0;
    private String title;
    private boolean loopEnabled;
    private String selectedBankName;

    /**
     * The two lists must line up index by index, since a wheel index picks a name from dataLists
     * and an entry from bankList.
     */
    public BankListViewHolder(List<BankCardInfoEntity.DataBean.BankListBean> bankList, ArrayList<String> dataLists) {
        this.bankList = bankList;
        this.bankNames = dataLists;
    }

    public String bindAndGetSelectedBank() {
        // Uses title when it is non-empty, otherwise a fixed default text.
        tvSelectTitle.setText(!TextUtils.isEmpty(title) ? title : "开户行");
        if (!loopEnabled) {
            loopView.setNotLoop();
        }
        // On a first call with a null or empty bank list, the wheel gets no items and null is
        // returned. selectedBankName then stays null, so confirm shows the prompt toast instead of
        // calling the listener.
        if (bankList == null || bankList.size() == 0) {
            return null;
        }
        loopView.setItems(bankNames);
        loopView.setInitPosition(position);
        // position starts at 0, so the first name is both returned and taken as chosen, and the
        // first entry becomes selectedBank.
        selectedBankName = bankNames.get(position);
        loopView.setTextSize(22.0F);
        selectedBank = bankList.get(position);

        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the entry follows the wheel; selectedBankName keeps the initially chosen
                // name, which confirm uses only as a non-empty check.
                selectedBank = bankList.get(index);
            }
        });
        return selectedBankName;
    }

    @OnClick({R.id.tv_close_selectbank, R.id.tv_certain_selectbank})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_close_selectbank:
                DialogUtil.dismissCurrentDialog();
                break;
            case R.id.tv_certain_selectbank:
                //确定
                if (TextUtils.isEmpty(selectedBankName)) {
                    ToastUtil.showToast("请选择开户行");
                } else {
                    // The listener is called without a null check, so setOnCertainListener must
                    // have been called before confirm is pressed with a name chosen.
                    certainListener.onCertain(selectedBank);
                    DialogUtil.dismissCurrentDialog();
                }
                break;
        }
    }

    public interface OnCertainListener {
        void onCertain(BankCardInfoEntity.DataBean.BankListBean result);
    }

    private OnCertainListener certainListener;

    public void setOnCertainListener(OnCertainListener onCertainListener) {
        this.certainListener = onCertainListener;
    }
}
