/*
 * Adapter over FrozenEntity items. The layout id and the list go straight to the superclass, and
 * for each entity the override passes its title with R.id.tv_title and its content with
 * R.id.tv_des to the holder.
 */
package com.ellalor.company.home.adapter;

import com.a.a.a.a.a_2;
import com.a.a.a.a.b_2;
import com.ellalor.company.R;
import com.ellalor.company.entities.FrozenEntity;

import java.util.List;

public class FrozenDataAdapter extends a_2<FrozenEntity, b_2> {


    public FrozenDataAdapter(int layoutResId, List<FrozenEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(b_2 baseViewHolder, FrozenEntity frozenEntity) {
        baseViewHolder.a(R.id.tv_title, frozenEntity.getTitle())
               .a(R.id.tv_des, frozenEntity.getContent());
    }
}
