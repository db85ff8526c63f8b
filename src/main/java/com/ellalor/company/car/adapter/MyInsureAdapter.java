/*
 * Shows a mixed list of section-header strings, insurance policies and coupons, using one row
 * layout per kind. getItemViewType sorts each item by its runtime class, and getView uses that
 * type to pick which view to create or reuse and how to fill it. Dates arrive as "yyyy-MM-dd"
 * strings. formatDate turns them into display text, and getDaysRemaining turns them into a
 * whole-day count measured from today. getDaysRemaining stores its parsed dates in the shared
 * fields currentDate and endDate.
 */
package com.ellalor.company.car.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellalor.company.R;
import com.ellalor.company.base.BaseListAdapter;
import com.ellalor.company.entities.CouponEntity;
import com.ellalor.company.entities.InsureEntity;
import com.ellalor.company.utils.LogUtil;
import com.ellalor.company.utils.ViewHolderUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

public class MyInsureAdapter extends BaseListAdapter<Object> {
	
	/**
	 * These view-type values must stay within 0 to getViewTypeCount() - 1, because the list view
	 * uses them to index its pools of recycled views.
	 */
	private final int TYPE_TEXT = 0;  
    private final int TYPE_INSURE = 1;  
    private final int TYPE_COUPON = 2; 
    
	/**
	 * Both fields are overwritten by each getDaysRemaining call. If a parse fails, the field keeps
	 * the value from the previous call.
	 */
	private Date currentDate;
	private Date endDate;

	public MyInsureAdapter(Context context, ArrayList<Object> data) {
		super(context, data);
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct types that getItemViewType can return, which here is
		// 0, 1 and 2.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {   
        Object object = dataLists.get(position);  
        if (object instanceof String) {  
            return TYPE_TEXT;  
        } else if (object instanceof InsureEntity) {  
            return TYPE_INSURE;  
        } else {  
            return TYPE_COUPON;  
        }  
    }  

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position); 
        switch (type) {  
        case TYPE_TEXT:  
        	// Reusing convertView is sound here only because the list view hands back a view of
        	// the same type.
        	if (convertView == null) {
    			convertView = new TextView(context);
    			((TextView) convertView).setPadding(0, 0, 0, 20);
    		}
    		((TextView) convertView).setText(dataLists.get(position).toString());
            break;  
        case TYPE_INSURE:
        	if (convertView == null) {
    			convertView = View.inflate(context, R.layout.item_fragment_insure, null);
    		}
    		InsureEntity InsureEntity = (InsureEntity) dataLists.get(position);
    		LogUtil.error("MyInsureFragment", dataLists.size()+"");
    		TextView tv_myinsure_title = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_myinsure_title);
    		// Insurance types 1, 2 and 3 all show the company name. Any other type leaves the
    		// title as it is.
    		if (((InsureEntity) dataLists.get(position)).getInsuranceType()==1) {
    			tv_myinsure_title.setText(((InsureEntity) dataLists.get(position)).getInsuranceCompany());
    		}else if (((InsureEntity) dataLists.get(position)).getInsuranceType()==2) {
    			tv_myinsure_title.setText(((InsureEntity) dataLists.get(position)).getInsuranceCompany());
    		}else if (((InsureEntity) dataLists.get(position)).getInsuranceType()==3) {
    			tv_myinsure_title.setText(((InsureEntity) dataLists.get(position)).getInsuranceCompany());
    		}
    		TextView tv_myinsure_starttime = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_myinsure_starttime);
    		TextView tv_myinsure_endtime = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_myinsure_endtime);
    		tv_myinsure_starttime.setText(formatDate(InsureEntity.getStartDate()));
    		tv_myinsure_endtime.setText(formatDate(InsureEntity.getEndDate()));
    		TextView tv_isureremaindays = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_isureremaindays);
    		// A count of zero or less shows the expired label. This includes a policy that ends
    		// today. Otherwise the count is recomputed and shown with a day suffix.
    		int dDay = getDaysRemaining(InsureEntity.getEndDate());
    		if (dDay<0||dDay == 0) {
    			tv_isureremaindays.setText("已过期");
			}else {
				tv_isureremaindays.setText(getDaysRemaining(InsureEntity.getEndDate())+"天");
			}
            break;     
        case TYPE_COUPON:
        	if (convertView == null) {
    			convertView = View.inflate(context, R.layout.item_fragment_coupon, null);
    		}
            CouponEntity CouponEntity = (CouponEntity) dataLists.get(position);
        	// The coupon countdown counts days until the coupon's start date, not its end date.
        	int dDayCoupon = getDaysRemaining(CouponEntity.getStartDate());
        	getDaysRemaining(CouponEntity.getEndDate());
    		TextView coupon_countdownww = (TextView) ViewHolderUtil.findView(convertView, R.id.coupon_countdownww);
    		LinearLayout  ll_rootView  = (LinearLayout) ViewHolderUtil.findView(convertView, R.id.ll_rootView);
    		ImageView iv_couponstate_flag  = (ImageView) ViewHolderUtil.findView(convertView, R.id.iv_couponstate_flag);
    		LinearLayout ll_countday  = (LinearLayout) ViewHolderUtil.findView(convertView, R.id.ll_countday);
    		TextView tv_coupon_countdownday  = (TextView) ViewHolderUtil.findView(convertView, R.id.tv_coupon_countdownday);
            // Status 1 clears the background, flag and countdown that a recycled row may carry.
            switch (CouponEntity.getStatus()) {
		    case 1:
		    	ll_rootView.setBackgroundResource(0);
		    	iv_couponstate_flag.setVisibility(View.GONE);
		    	ll_countday.setVisibility(View.INVISIBLE);
		    	coupon_countdownww.setText(formatDate(CouponEntity.getStartDate())+"-"+formatDate(CouponEntity.getEndDate()));
				break;
			case 11://未使用
				ll_rootView.setBackgroundResource(R.mipmap.bg_coupon_canuse);
				iv_couponstate_flag.setVisibility(View.VISIBLE);
				iv_couponstate_flag.setImageResource(R.mipmap.btn_coupon_canuse);
				// When the count is 0 or less, the countdown is hidden.
				if ((dDayCoupon)>0) {
					ll_countday.setVisibility(View.VISIBLE);
					tv_coupon_countdownday.setText((dDayCoupon)+"天");
				} else {
					ll_countday.setVisibility(View.INVISIBLE);
				}
				coupon_countdownww.setText(formatDate(CouponEntity.getStartDate())+"-"+formatDate(CouponEntity.getEndDate()));
				break;
			// Status 12 applies the same countdown rule as status 11 but uses the paid background
			// and flag.
			case 12:
				ll_rootView.setBackgroundResource(R.mipmap.bg_haspay);
				iv_couponstate_flag.setVisibility(View.VISIBLE);
				if ((dDayCoupon)>0) {
					ll_countday.setVisibility(View.VISIBLE);
					tv_coupon_countdownday.setText((dDayCoupon)+"天");
				} else {
					ll_countday.setVisibility(View.INVISIBLE);
				}
				iv_couponstate_flag.setImageResource(R.mipmap.btn_haspay);
				coupon_countdownww.setText(formatDate(CouponEntity.getStartDate())+"-"+formatDate(CouponEntity.getEndDate()));
				break;
			case 13://已使用
				ll_rootView.setBackgroundResource(R.mipmap.bg_coupon_hasused);
				ll_countday.setVisibility(View.INVISIBLE);
				iv_couponstate_flag.setVisibility(View.VISIBLE);
				iv_couponstate_flag.setImageResource(R.mipmap.btn_coupon_hasused);
				coupon_countdownww.setText(formatDate(CouponEntity.getStartDate())+"-"+formatDate(CouponEntity.getEndDate()));
				break;
			// Every coupon status sets the background, flag and countdown visibility explicitly,
			// so a recycled row shows no leftovers from another status.
			case 14://已完成
				ll_rootView.setBackgroundResource(R.mipmap.bg_coupon_hascompleted);
				ll_countday.setVisibility(View.INVISIBLE);
				iv_couponstate_flag.setVisibility(View.VISIBLE);
				iv_couponstate_flag.setVisibility(View.VISIBLE);
				iv_couponstate_flag.setImageResource(R.mipmap.btn_coupon_hascompleted);
				coupon_countdownww.setText(formatDate(CouponEntity.getStartDate())+"-"+formatDate(CouponEntity.getEndDate()));
				break;
			case 19://已过期
				ll_rootView.setBackgroundResource(R.mipmap.bg_coupon_overdue);
				ll_countday.setVisibility(View.INVISIBLE);
				iv_couponstate_flag.setVisibility(View.VISIBLE);
				iv_couponstate_flag.setVisibility(View.VISIBLE);
				iv_couponstate_flag.setImageResource(R.mipmap.btn_coupon_overdue);
				coupon_countdownww.setText(formatDate(CouponEntity.getStartDate())+"-"+formatDate(CouponEntity.getEndDate()));
				break;
            default:
				break;
			}
            break;  
        default:  
            break;  
        }  
		return convertView;
		
	}	
	
	/**
	 * 格式化日期
	 * 
	 * @param time
	 *            转化前的时间
	 * @return 转化后的时间
	 */
	public String formatDate(String time) {
		String now = "";
		// The labelled block lets a successful parse leave early. On a ParseException the error is
		// logged and the method returns the empty string. For example, "yyyy-MM-dd" input comes
		// out in year, month and day form with CJK unit characters.
		here: {
			try {
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				Date date = sf.parse(time);
				SimpleDateFormat sfNew = new SimpleDateFormat("yyyy年MM月dd日");
				now = sfNew.format(date);
				break here;
			} catch (ParseException e) {
				LogUtil.error("MyInsureFragment", e + "");
			}

		}
		return now;
	}

	public int getDaysRemaining(String endTime) {
		// Formatting today as yyyyMMdd and parsing it back drops the time of day. This leaves
		// local midnight, so the difference below is measured between two midnights.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		String currentTime = df.format(new java.util.Date());

		try {

			currentDate = df.parse(currentTime);
		} catch (ParseException e) {
		}

		try {
			SimpleDateFormat simTime = new SimpleDateFormat("yyyy-MM-dd");
			// The end date is parsed to local midnight on that day.
			endDate = simTime.parse(endTime);
		} catch (ParseException e) {
			LogUtil.error("MyInsureFragment", e + "");
		}

		GregorianCalendar cal1 = new GregorianCalendar();
		GregorianCalendar cal2 = new GregorianCalendar();
		cal1.setTime(currentDate);
		cal2.setTime(endDate);
		// The long millisecond difference is divided by milliseconds per day using integer
		// division, which truncates toward zero. For example, an end date three days ahead gives
		// 259200000 / 86400000 = 3. The same day gives 0, and a past day gives a negative count.
		double dayCount = (cal2.getTimeInMillis() - cal1.getTimeInMillis()) / (1000 * 3600 * 24);
		LogUtil.error("MyInsureFragment", dayCount + "");
		return (int) dayCount;

	}
}
