/*
 * Fills tvDescription from the given popup view at construction; the Unbinder that
 * ButterKnife.bind returns is dropped.
 */
package com.ellalor.company.car.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellalor.company.R;

public class MyCarInfoPopViewHolder {
    @BindView(R.id.tv_description)
    public TextView tvDescription;

    public MyCarInfoPopViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
