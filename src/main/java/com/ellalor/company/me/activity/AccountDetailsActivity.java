package com.ellalor.company.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.WithdrawModel;

public class AccountDetailsActivity extends BasicActivity {
	private Bundle extras;
	private TextView dateView;
	private TextView cashView;
	private TextView tradeNumView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_detail);
		// Extras are read before initViews, because initViews uses them to set the title. If they
		// were read afterwards, the title would never be set.
		extras =getIntent().getExtras();
		initViews();
		findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		if (extras != null) {
			// Expects a serializable WithdrawModel.Data under the key "accountDetail". If it is
			// absent, the detail fields keep their layout text.
			WithdrawModel.Data accountDetail = (WithdrawModel.Data)extras.getSerializable("accountDetail");
			if (accountDetail!=null){
				// A yuan suffix is appended to the numeric cash value. For example, 12.5 shows as
				// "12.5元".
				cashView.setText((accountDetail!=null?accountDetail.getCash():0.0)+"元");
				dateView.setText(accountDetail.getCompletion_time());
				tradeNumView.setText(accountDetail.getTrade_num());
			}
		}

	}

	private void initViews() {
		cashView = (TextView)findViewById(R.id.tv_money);
		dateView = (TextView)findViewById(R.id.tv_time);
		tradeNumView = (TextView)findViewById(R.id.tv_detail_tradenum);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		// The title is left at its layout default when the screen is started without extras.
		if (extras != null) {
			tv_title.setText(extras.getString("title"));
		}
	}
}
