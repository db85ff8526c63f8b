/*
 * Shows a list of labels passed in through the launching Intent. The user can switch each label
 * between selected (state 1) and unselected (state 0), and the whole list is handed back as the
 * screen's result. onCreate sets the layout, finds the views, wires the listeners and then reads
 * the extras, so initData has to run after initViews because it writes the title view and sets the
 * list adapter. The rows and the returned list hold the same LabelEntity objects, so a tap changes
 * the state that returnResult later sends back under "tags".
 */
package com.ellalor.company.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ViewHolder;
import com.ellalor.company.base.BasicActivity;
import com.ellalor.company.entities.LabelEntity;

import java.util.ArrayList;

public class HobbyActivity extends BasicActivity
{

	private RelativeLayout backLayout;
	private TextView titleView;
	private LabelAdapter adapter;
	private ListView listView;
	private TextView nameView;
	private ImageView selectedIcon;

	/**
	 * Filled from the "datas" extra in initData; the adapter reads this list directly for its
	 * count, items and row contents.
	 */
	private ArrayList<LabelEntity> labels;
	private ArrayList<LabelEntity> selectedTags = new ArrayList<LabelEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_hobby);

		initViews();
		bindListeners();

		initData();
	}

	private void bindListeners()
	{
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id)
			{
				// The row's tag is read as a SparseArray of child views keyed by view id, and the
				// check icon is looked up from it by id instead of searching the row again.
				@SuppressWarnings("unchecked")
				SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
				Object object = listView.getItemAtPosition(position);
				if (object instanceof LabelEntity)
				{
					LabelEntity labelEntity = (LabelEntity) object;
					ImageView iv = (ImageView) viewHolder.get(R.id.iv_selected);
					// A label in state 1 goes to 0 and loses its check icon; any other state goes
					// to 1 and shows it. For example, a label arriving with state 0 becomes 1 on
					// the first tap and 0 again on the second.
					if (labelEntity.getState() == 1)
					{
						iv.setImageResource(0);
						labelEntity.setState(0);
					}
					else
					{
						iv.setImageResource(R.mipmap.selected);
						labelEntity.setState(1);
					}
					adapter.notifyDataSetChanged();
				}
			}
		});

		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				returnResult();

			}
		});
	}

	/**
	 * Returns every label, selected or not, under the "tags" key with result code 0, so the caller
	 * must check each label's state to find the chosen ones.
	 */
	private void returnResult()
	{

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("tags", labels);
		intent.putExtras(bundle);
		setResult(0, intent);
		finish();
	}

	private void initData()
	{
		Bundle bundle = getIntent().getExtras();
		// Without extras, labels stays null and no adapter is set, so the list stays empty.
		if (bundle != null)
		{
			String title = bundle.getString("title");
			System.out.println("title===" + title);
			labels = bundle.getParcelableArrayList("datas");
			System.out.println("datas====" + labels);
			titleView.setText(title);
			adapter = new LabelAdapter();
			listView.setAdapter(new LabelAdapter());
		}
	}

	protected void initViews()
	{
		listView = (ListView) findViewById(R.id.lv_hobby);
		titleView = (TextView) findViewById(R.id.tv_title);
		backLayout = (RelativeLayout) findViewById(R.id.rl_back);
	}

	private class LabelAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return labels.size();
		}

		@Override
		public Object getItem(int position)
		{
			return labels.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A row view is inflated only when the list has none to recycle. The icon and the name
			// are then rewritten from the label every time, so a recycled row shows no leftover
			// state.
			if (convertView == null)
			{
				convertView = View.inflate(getApplicationContext(), R.layout.item_hobby,
						null);
			}
			selectedIcon = (ImageView) ViewHolder.get(convertView, R.id.iv_selected);
			nameView = (TextView) ViewHolder.get(convertView, R.id.tv_name);
			System.out.println("走了这个方法====" + position);
			LabelEntity labelEntity = (LabelEntity) getItem(position);
			nameView.setText(labelEntity.getDes());
			if (labelEntity.getState() == 1)
			{
				selectedIcon.setImageResource(R.mipmap.selected);
			}
			else
			{
				selectedIcon.setImageResource(0);
			}

			return convertView;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back-key event is handled here, so holding the key does not call
		// returnResult again. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			returnResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_hobby;
	}

	@Override
	protected String getPageName() {
		return "HobbyActivity";
	}

	@Override
	public void onResponse(JSONObject jsonObj, String tag) {
	}

	@Override
	public void onErrorResponse(VolleyError volleyError, String tag) {
	}
}
