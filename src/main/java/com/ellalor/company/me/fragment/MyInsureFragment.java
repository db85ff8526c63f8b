/*
 * Shows the signed-in user's insurance policies, then a titled list of coupons sorted by start
 * date, all loaded from one server request. onCreateView builds or reuses the view and calls
 * loadInsureData, which empties the shared insureList, sends the request and, on success, fills it
 * with InsureEntity objects, one String title and CouponEntity objects. It then posts a message
 * whose handler installs a new adapter over that list. The adapter picks a row layout from each
 * element's class, uses formatDate and daysUntil for dates and day counts, and styles coupon rows
 * by status. Tapping a status-11 coupon opens a dialog that can start a phone call, and the help
 * text opens a help screen.
 */
package com.ellalor.company.me.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.ellalor.company.R;
import com.ellalor.company.utils.ApiClient;
import com.ellalor.company.utils.ViewUtil;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.utils.ToastUtil;
import com.network.callback.JsonResponseListener;
import com.ellalor.company.entities.CouponEntity;
import com.ellalor.company.entities.InsureEntity;
import com.ellalor.company.global.EllalorApplication;
import com.ellalor.company.me.activity.HelpCenterActivity;
import com.ellalor.company.utils.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的保险fragment
 */
public class MyInsureFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Inflated once and kept, so a later onCreateView reuses the same list view and adapter
     * instead of inflating again.
     */
    private View rootView;
    /**
     * The single data source the adapter reads live. It holds policies, then one String title,
     * then coupons, and each element's class decides its row type.
     */
    private List<Object> insureList = new ArrayList<>();
    private ListView listView;
    /**
     * Row type ids returned by getItemViewType. They must stay within 0 to 2 because
     * getViewTypeCount returns 3, and stay constants because getView uses them as case labels.
     */
    private final int typeTitle = 0;
    private final int typeInsure = 1;
    private final int typeCoupon = 2;
    /**
     * Values written by daysUntil on each call: today at midnight and the last successfully parsed
     * target date.
     */
    private Date currentDate, endDate;
    private TextView helpTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates. Later calls reuse the view, which must be detached from its old
        // parent first because a view can have only one parent.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.mycarfragment_listview, null);
            //初始化一些空间
            initViews();
        } else {
            ViewUtil.detachFromParent(rootView);
        }
        //加载数据
        loadInsureData();
        return rootView;

    }

    /**
     * Reloads from the server each time the view is created. The list is emptied at once and
     * refilled asynchronously in onSuccess. A network error, or a result other than success or
     * fail, leaves it empty with only a log entry.
     */
    public void loadInsureData() {
        insureList.clear();
        // The current adapter reads insureList directly, so it must learn that the list is now
        // empty before the ListView asks for rows that no longer exist.
        if (listView != null && listView.getAdapter() != null) {
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
        //获取userid
        long userid = PrefsUtils.getLong("userId", 0L);
        Logger.debug("userid==:", userid + "");
        daysUntil("2015-12-30 00:00:00");
        formatDate("2015-12-30 00:00:00");
        // Request body: the common parameters plus the session id, the operation name and the user
        // id, which is 0 when none is stored.
        Map<String, Object> param = EllalorApplication.getCommonParams();
        param.put("ssid", EllalorApplication.getSsid());
        param.put("operate", "insurancePortal");
        param.put("user_id", userid);
        //日志中不输出ssid
        Map<String, Object> loggedParam = new HashMap<>(param);
        // Only the copy loses the session id, so the logged JSON omits it while the map that is
        // sent keeps it.
        loggedParam.remove("ssid");
        Logger.debug("dev insure请求的参数", new JSONObject(loggedParam).toString());
        ApiClient.requestInsurancePortal(getActivity(), param, new JsonResponseListener() {
            @Override
            public void onError(VolleyError error) {
                Logger.debug("devinsure", "连接服务器失败");
            }

            @Override
            public void onSuccess(JSONObject json) {
                Logger.debug("devinsure返回的数据:", json.toJSONString());
                try {
                    String result = json.getString("result");
                    if ("success".equals(result)) {
                        // data holds a JSON object encoded as a string, so it is read as text and
                        // parsed a second time.
                        String data1 = json.getString("data");
                        if (!TextUtils.isEmpty(data1)) {
                            //解析数据
                            JSONObject dataJO = (JSONObject) JSON.parse(data1);
                            if (!TextUtils.isEmpty(dataJO.getString("insurance"))) {
                                //保险实体集合
                                List<InsureEntity> insureList1 = JSONObject.parseArray(dataJO.getString("insurance"), InsureEntity.class);
                                // containsAll uses the entities' equals. The batch is skipped only
                                // when every parsed policy is already present, which is also true
                                // for an empty batch.
                                if (!insureList.containsAll(insureList1)) {
                                    insureList.addAll(insureList1);
                                }
                                Logger.debug("insure", "集合的长度:" + insureList1.size());
                            }
                            //解析优惠卷
                            if (!TextUtils.isEmpty(dataJO.getString("coupon"))) {
                                List<CouponEntity> couponList = JSONObject.parseArray(dataJO.getString("coupon"), CouponEntity.class);
                                //按照开始时间排列优惠卷
                                Collections.sort(couponList, new Comparator() {
                                    @Override
                                    public int compare(Object lhs, Object rhs) {
                                        return compareStartDate((CouponEntity) lhs, (CouponEntity) rhs);
                                    }

                                    public int compareStartDate(CouponEntity l, CouponEntity r) {
                                        // Compares the start date strings character by character,
                                        // which matches time order for the yyyy-MM-dd form. For
                                        // example, "2015-12-01" against "2016-01-05" differs at
                                        // the fourth character, giving -1. The comparator never
                                        // returns 0, so equal dates give -1.
                                        return l.getStartDate().compareTo(r.getStartDate()) > 0 ? 1 : -1;
                                    }
                                });
                                // The title row is added only when at least one coupon exists, so
                                // with no coupons the list holds policies only.
                                if (couponList.size() > 0) {
                                    //添加一条标题
                                    insureList.add("赠送交强险保险券");
                                    //防止保险和优惠券重复
                                    if (!insureList.containsAll(couponList)) {
                                        insureList.addAll(couponList);
                                    }
                                }
                            }
                            // Rows appear only through this message, which is posted only on
                            // success with non-empty data.
                            handler.sendEmptyMessage(0);
                        } else {
                            // A success with empty data shows a toast and leaves the list empty.
                            ToastUtil.show("暂时没有数据");
                        }
                    } else if ("fail".equals(result)) {
                        ToastUtil.show("加载数据失败");
                    }
                } catch (JSONException e) {
                    // Elements added before the failure stay in the list, but no message is posted
                    // for this reply.
                    Logger.debug("dev", "json解析异常");
                }
            }
        });
    }

    /**
     * Looks up the list and the help link once, on first inflation. Item taps go to onItemClick.
     */
    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.mycar_listview);
        helpTextView = (TextView) rootView.findViewById(R.id.tv_coupon_help);
        helpTextView.setVisibility(View.VISIBLE);
        // The help link opens the help screen with the boolean extra isInsureHelp set to true.
        helpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HelpCenterActivity.class);
                intent.putExtra("isInsureHelp",true);
                startActivity(intent);
            }
        });
        listView.setOnItemClickListener(this);
    }


    /**
     * Bound to the looper of the thread that constructs the fragment. Each message replaces the
     * adapter with a new one over the same insureList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MyInsureAdapter myInsureAdapter = new MyInsureAdapter();
            listView.setAdapter(myInsureAdapter);
        }
    };

    /**
     * Reads insureList directly, so its count and rows follow the list's current contents.
     */
    class MyInsureAdapter extends BaseAdapter {
        @Override
        public int getViewTypeCount() {
            // With three types, the ListView keeps a separate recycle pool for each type, so a
            // convertView passed to getView always has the layout of the requested type.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // A String is the coupon title and an InsureEntity is a policy. Anything else is
            // treated as a coupon.
            Object item = insureList.get(position);
            if (item instanceof String) {
                return typeTitle;
            } else if (item instanceof InsureEntity) {
                return typeInsure;
            } else {
                return typeCoupon;
            }

        }

        @Override
        public int getCount() {
            return insureList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case typeTitle:
                    // Title rows are plain TextViews built in code with 20 pixels of bottom
                    // padding. A recycled one only gets new text.
                    if (view == null) {
                        view = new TextView(getActivity());
                        ((TextView) view).setPadding(0, 0, 0, 20);
                    }
                    ((TextView) view).setText(insureList.get(position).toString());
                    break;
                case typeInsure:
                    if (view == null) {
                        view = View.inflate(getActivity(), R.layout.item_fragment_insure, null);
                    }
                    //实际数据
                    InsureViewHolder insureViewHolder = InsureViewHolder.from(view);
                    InsureEntity insureEntity = (InsureEntity) insureList.get(position);
                    Logger.debug("dev 集合长度", "" + insureList.size());
                    //保险公司
                    if (((InsureEntity) insureList.get(position)).getInsuranceType() == 1) {
                        // The company name is shown the same way for types 1, 2 and 3. For any
                        // other type the title is not written, so a recycled row keeps its earlier
                        // text.
                        insureViewHolder.titleView.setText(((InsureEntity) insureList.get(position)).getInsuranceCompany());
                    } else if (((InsureEntity) insureList.get(position)).getInsuranceType() == 2) {
                        insureViewHolder.titleView.setText(((InsureEntity) insureList.get(position)).getInsuranceCompany());
                    } else if (((InsureEntity) insureList.get(position)).getInsuranceType() == 3) {
                        insureViewHolder.titleView.setText(((InsureEntity) insureList.get(position)).getInsuranceCompany());
                    }
                    //设置开始日期
                    insureViewHolder.startTimeView.setText(formatDate(insureEntity.getStartDate()));
                    //结束时间
                    insureViewHolder.endTimeView.setText(formatDate(insureEntity.getEndDate()));
                    //距离多少天过期
                    int lastdays = daysUntil(insureEntity.getEndDate());
                    // Zero or fewer days counts as expired, so a policy ending today is already
                    // labelled expired. For example, with today 2015-12-20 and end date
                    // 2015-12-30, daysUntil gives 10 and the row shows 10天.
                    if (lastdays < 0 || lastdays == 0) {
                        insureViewHolder.remainDaysView.setText("已过期");
                    } else {
                        insureViewHolder.remainDaysView.setText(daysUntil(insureEntity.getEndDate()) + "天");
                    }
                    break;
                case typeCoupon:
                    if (view == null) {
                        view = View.inflate(getContext(), R.layout.item_fragment_coupon, null);
                    }
                    //直接拿到包裹的集合中的优惠卷实体对象
                    CouponViewHolder couponViewHolder = CouponViewHolder.from(view);
                    CouponEntity couponEntity = (CouponEntity) insureList.get(position);
                    // Whole days from today until the coupon starts. The value is positive only
                    // for coupons that start in the future, and it drives the countdown for
                    // statuses 11 and 12.
                    int dDaysCoupon = daysUntil(couponEntity.getStartDate());
                    daysUntil(couponEntity.getEndDate());
                    // Coupon views are recycled, so the row is returned to its inflated look
                    // before each status applies its own visibility and background.
                    couponViewHolder.resetDefaults();
                    // Status 1 keeps the inflated look and only sets the date range. Statuses 19,
                    // 13 and 14 always hide the countdown. Any other status keeps the reset look
                    // and does not rewrite the date range text.
                    switch (couponEntity.getStatus()) {
                        case 1:
                            //已领取
                            couponViewHolder.countDownTextView.setText(formatDate(couponEntity.getStartDate()) + "-" + formatDate(couponEntity.getEndDate()));
                            break;
                        case 11:
                            //可使用
                            couponViewHolder.rootLayout.setBackgroundResource(R.mipmap.bg_coupon_canuse);
                            couponViewHolder.stateFlagView.setVisibility(View.VISIBLE);
                            couponViewHolder.stateFlagView.setImageResource(R.mipmap.btn_coupon_canuse);
                            // For example, a coupon starting 2015-12-25 viewed on 2015-12-20 gives
                            // 5 and shows 5天. From the start day on, the value is 0 or less and
                            // the countdown keeps its reset visibility.
                            if (dDaysCoupon > 0) {
                                couponViewHolder.countDownLayout.setVisibility(View.VISIBLE);
                                couponViewHolder.countDownDayView.setText(dDaysCoupon + "天");
                            }
                            couponViewHolder.countDownTextView.setText(formatDate(couponEntity.getStartDate()) + "-" + formatDate(couponEntity.getEndDate()));
                            break;
                        case 12:
                            //已抵用
                            couponViewHolder.rootLayout.setBackgroundResource(R.mipmap.bg_haspay);
                            couponViewHolder.stateFlagView.setVisibility(View.VISIBLE);
                            if (dDaysCoupon > 0) {
                                couponViewHolder.countDownLayout.setVisibility(View.VISIBLE);
                                couponViewHolder.countDownDayView.setText(dDaysCoupon + "天");
                            }
                            couponViewHolder.stateFlagView.setImageResource(R.mipmap.btn_haspay);
                            couponViewHolder.countDownTextView.setText(formatDate(couponEntity.getStartDate()) + "-" + formatDate(couponEntity.getEndDate()));
                            break;
                        case 19:
                            //已过期
                            couponViewHolder.rootLayout.setBackgroundResource(R.mipmap.bg_coupon_overdue);
                            // INVISIBLE keeps the countdown's space in the layout, unlike GONE.
                            couponViewHolder.countDownLayout.setVisibility(View.INVISIBLE);
                            couponViewHolder.stateFlagView.setVisibility(View.VISIBLE);
                            couponViewHolder.stateFlagView.setVisibility(View.VISIBLE);
                            couponViewHolder.stateFlagView.setImageResource(R.mipmap.btn_coupon_overdue);
                            couponViewHolder.countDownTextView.setText(formatDate(couponEntity.getStartDate()) + "-" + formatDate(couponEntity.getEndDate()));
                            break;
                        case 13:
                            //已抵用
                            couponViewHolder.rootLayout.setBackgroundResource(R.mipmap.bg_coupon_hasused);
                            couponViewHolder.countDownLayout.setVisibility(View.INVISIBLE);
                            couponViewHolder.stateFlagView.setVisibility(View.VISIBLE);
                            couponViewHolder.stateFlagView.setImageResource(R.mipmap.btn_coupon_hasused);
                            couponViewHolder.countDownTextView.setText(formatDate(couponEntity.getStartDate()) + "-" + formatDate(couponEntity.getEndDate()));

                            break;
                        case 14:
                            //已完成
                            couponViewHolder.rootLayout.setBackgroundResource(R.mipmap.bg_coupon_hascompleted);
                            couponViewHolder.countDownLayout.setVisibility(View.INVISIBLE);
                            couponViewHolder.stateFlagView.setVisibility(View.VISIBLE);
                            couponViewHolder.stateFlagView.setVisibility(View.VISIBLE);
                            couponViewHolder.stateFlagView.setImageResource(R.mipmap.btn_coupon_hascompleted);
                            couponViewHolder.countDownTextView.setText(formatDate(couponEntity.getStartDate()) + "-" + formatDate(couponEntity.getEndDate()));
                            break;
                    }
                    break;
            }
            return view;
        }
    }


    /**
     * Caches the four text views of a policy row. One holder lives in each inflated row's tag.
     */
    static class InsureViewHolder {
        TextView titleView;
        TextView startTimeView;
        TextView endTimeView;
        TextView remainDaysView;

        public InsureViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_myinsure_title);
            startTimeView = (TextView) view.findViewById(R.id.tv_myinsure_starttime);
            endTimeView = (TextView) view.findViewById(R.id.tv_myinsure_endtime);
            remainDaysView = (TextView) view.findViewById(R.id.tv_isureremaindays);
        }

        public static InsureViewHolder from(View view) {
            // This cast relies on per-type recycling: a policy row's tag is only ever an
            // InsureViewHolder.
            InsureViewHolder holder = (InsureViewHolder) view.getTag();
            if (holder == null) {
                holder = new InsureViewHolder(view);
                view.setTag(holder);
            }
            return holder;
        }
    }

    /**
     * Caches the coupon row's views together with the look they had right after inflation, which
     * resetDefaults restores before a recycled row is rebound.
     */
    static class CouponViewHolder {
        LinearLayout rootLayout;
        TextView countDownTextView;
        ImageView stateFlagView;
        TextView titleView;
        TextView countDownDayView;
        LinearLayout countDownLayout;
        Drawable defaultBackground;
        Drawable defaultFlagImage;
        int defaultFlagVisibility;
        int defaultCountDownVisibility;
        CharSequence defaultCountDownDay;

        /**
         * Runs only on the first from() call for a freshly inflated row, so the saved defaults
         * come from the layout before any status has changed them.
         */
        public CouponViewHolder(View view) {
            rootLayout = (LinearLayout) view.findViewById(R.id.ll_rootView);
            titleView = (TextView) view.findViewById(R.id.tv_coupon_title);
            countDownDayView = (TextView) view.findViewById(R.id.tv_coupon_countdownday);
            countDownTextView = (TextView) view.findViewById(R.id.coupon_countdownww);
            stateFlagView = (ImageView) view.findViewById(R.id.iv_couponstate_flag);
            countDownLayout = (LinearLayout) view.findViewById(R.id.ll_countday);
            defaultBackground = rootLayout.getBackground();
            defaultFlagImage = stateFlagView.getDrawable();
            defaultFlagVisibility = stateFlagView.getVisibility();
            defaultCountDownVisibility = countDownLayout.getVisibility();
            defaultCountDownDay = countDownDayView.getText();
        }

        /**
         * The date range text is not reset, and each handled status sets it itself.
         */
        private void resetDefaults() {
            rootLayout.setBackgroundDrawable(defaultBackground);
            stateFlagView.setImageDrawable(defaultFlagImage);
            stateFlagView.setVisibility(defaultFlagVisibility);
            countDownLayout.setVisibility(defaultCountDownVisibility);
            countDownDayView.setText(defaultCountDownDay);
        }

        public static CouponViewHolder from(View view) {
            // The cast holds because coupon rows are recycled only as coupon rows.
            CouponViewHolder holder = (CouponViewHolder) view.getTag();
            if (holder == null) {
                holder = new CouponViewHolder(view);
                view.setTag(holder);
            }
            return holder;
        }
    }

    /*
     时间格式转换
     */
    public String formatDate(String datetracking) {
        // Parses only the leading yyyy-MM-dd part because parse ignores trailing text, so
        // "2015-12-30 00:00:00" becomes "2015年12月30日". Unparseable input returns the empty string.
        // Parsing is lenient, so month 13 rolls into January of the next year.
        SimpleDateFormat simpleDateformater = null;
        Date dateTime = null;
        String result = "";//result为最后返回的格式
        try {//捕获异常
            simpleDateformater = new SimpleDateFormat("yyyy-MM-dd");
            dateTime = simpleDateformater.parse(datetracking);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");//转换成年月日
            result = sdf.format(dateTime);//把转换为“年月日”格式的datestring 共参数给result
            Logger.debug("dev", result + "");
        } catch (ParseException e) {//捕获异常
            Logger.debug("dev", e + "");
        }
        return result;
    }

    /**
     * 返回两个时间的差
     *
     * @return 差(天)
     */
    public int daysUntil(String dateStr2) {
        // Returns whole days from today's local midnight to the date at the start of dateStr2:
        // positive in the future, 0 for today and negative in the past.
        Date date1;
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
        // Formatting today without a time and parsing it back gives midnight, so the time of day
        // never changes the count.
        String dateStr1 = dayFormat.format(new Date());
        try {//捕获异常
            date1 = dayFormat.parse(dateStr1);
            currentDate = date1;
        } catch (ParseException e) {//捕获异常
        }
        Logger.debug("dev data", dateStr1);
        try {
            // If parsing fails, endDate keeps the date from the previous call, and that date is
            // used below.
            endDate = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr2);
        } catch (ParseException e) {//捕获异常
            Logger.debug("dev", e + "");
        }
        GregorianCalendar gcd1 = new GregorianCalendar();
        GregorianCalendar gcd2 = new GregorianCalendar();
        gcd1.setTime(currentDate);
        gcd2.setTime(endDate);
        //这里的差是毫秒级的
        long milliseconds = gcd2.getTimeInMillis() - gcd1.getTimeInMillis();
        // The long division truncates before the value becomes a double. Ten days is 864000000 ms,
        // giving 10, and an end date of 2015-12-18 seen on 2015-12-20 gives -2.
        double dayDif = milliseconds / (24 * 60 * 60 * 1000);
        Logger.debug("dev", "" + dayDif);
        return (int) dayDif;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o = insureList.get(position);
        // Positions map straight onto insureList, as in getView. Only coupons with status 11
        // react; title and policy rows ignore taps.
        if (o instanceof CouponEntity) {
            int status = ((CouponEntity) o).getStatus();
            switch (status) {
                case 11:
                    showHelpDialog();
                    break;
            }
        }
    }

    private void showHelpDialog() {
        AlertDialog.Builder builderBusinessTalks = new AlertDialog.Builder(getActivity());
        View viewBusinessTalks = View.inflate(getActivity(), R.layout.dialog_show_help, null);
        builderBusinessTalks.setView(viewBusinessTalks);
        final TextView tv_dial_number = (TextView) viewBusinessTalks.findViewById(R.id.tv_dial_number);
        // Not cancelable, so back or an outside tap does not close the dialog; only its two
        // buttons dismiss it.
        builderBusinessTalks.setCancelable(false);
        // A new dialog is built on each qualifying tap, and both button listeners capture this
        // instance to dismiss it.
        final Dialog dialogBusinessTalks = builderBusinessTalks.create();
        Button btnCertain = (Button) viewBusinessTalks.findViewById(R.id.btn_certain);
        Button btnCancle = (Button) viewBusinessTalks.findViewById(R.id.dialog_button_cancel);
        btnCertain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number dialled is whatever text the dialog layout shows, trimmed.
                // ACTION_CALL dials directly; without the CALL_PHONE permission the dialer opens.
                Intent intent = new Intent(DeviceUtils.getCallAction(v.getContext()), Uri.parse("tel:" + tv_dial_number.getText().toString().trim()));
                startActivity(intent);

                dialogBusinessTalks.dismiss();
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogBusinessTalks.dismiss();
            }
        });

        dialogBusinessTalks.show();
    }

    @Override
    public void onDestroy() {
        // Drops any pending adapter message so that handleMessage does not run after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
