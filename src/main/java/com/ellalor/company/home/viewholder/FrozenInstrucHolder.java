/*
 * Shows a list of frozen-balance explanations. loadInstructions reads a JSON array cached in app
 * preferences under myOilFaqs, parses it into FrozenEntity items and shows them through a
 * FrozenDataAdapter. The constructor only stores the context, so the holder's view must be bound
 * to its layout before loadInstructions runs.
 */
package com.ellalor.company.home.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.ellalor.company.R;
import com.ellalor.company.entities.FrozenEntity;
import com.ellalor.company.home.adapter.FrozenDataAdapter;
import com.ellalor.company.utils.DialogUtil;
import com.ellalor.company.utils.SpUtil;

import java.util.List;

/**
 * 冻结油滴说明ViewHolder.
 */
public class FrozenInstrucHolder {
    @BindView(R.id.rv_frozen_instruc)
    RecyclerView rvFrozenInstruc;

    private Context context;

    public FrozenInstrucHolder(Context context) {
        this.context = context;
    }

    @OnClick(R.id.btn_share_oil)
    public void onClick() {
        DialogUtil.dismissCurrentDialog();
    }

    public void loadInstructions() {
        rvFrozenInstruc.setLayoutManager(new LinearLayoutManager(context));
        rvFrozenInstruc.setHasFixedSize(true);
        String jsonStr = SpUtil.getAppValue("myOilFaqs", "");
        // An empty cache value leaves the recycler view without an adapter. Malformed JSON is
        // logged and likewise leaves it empty, as does a parsed list with no items.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                List<FrozenEntity> frozenEntities = JSON.parseArray(jsonStr, FrozenEntity.class);
                if (frozenEntities != null && frozenEntities.size() > 0) {
                    rvFrozenInstruc.setAdapter(new FrozenDataAdapter(R.layout.item_frozen_instrc, frozenEntities));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

}
