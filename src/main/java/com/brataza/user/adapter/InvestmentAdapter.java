/*
 * Lists investments, each row showing title, amount, term, bid date and a repayment-plan view
 * whose visibility follows the adapter-wide status. setInvestments swaps the list and the status
 * together. getView binds rows through ProjectHolder and attaches an InvestmentClickListener to
 * each row. A click calls openPayment, which starts PaymentActivity with that row's investment and
 * borrow ids. The status must be non-null before any row is bound, since getView calls equals on
 * it.
 */
package com.brataza.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.user.activity.PaymentActivity;
import com.brataza.user.entity.InvestmentEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 项目投资适配器
 *
 */
public class InvestmentAdapter extends BaseAdapter {
    private Context context;
    private List<InvestmentEntity> investments;
    private String status;
    SimpleDateFormat shortDateFormat = new SimpleDateFormat(
            "yyyy/MM/dd");
    SimpleDateFormat dayFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * Parses with dayFormat and reformats with shortDateFormat, so dashes become slashes; text
     * that fails to parse only prints its stack trace and leaves date null.
     */
    private String convertDate(String time) {
        Date date = null;
        try {
            date = dayFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return shortDateFormat.format(date);
    }

    public InvestmentAdapter(Context context, List<InvestmentEntity> investments, String status) {
        this.investments = investments;
        this.context = context;
        this.status = status;
    }

    /**
     * 查看还款计划
     */
    void openPayment(String investid, String borrid) {
        // Starts the activity from the adapter's context and passes the two ids as extras under
        // the keys "borrid" and "investmentID".
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("borrid", borrid);
        intent.putExtra("investmentID", investid);
        context.startActivity(intent);
    }

    public void setInvestments(List<InvestmentEntity> items, String status) {
        // A null list leaves both the list and the status unchanged, but the refresh still runs.
        if (items != null){
            this.investments = items;
            this.status = status;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return investments != null && investments.size() > 0 ? investments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // For a null or empty list this returns the boxed position instead of an investment.
        return investments != null && investments.size() > 0 ? investments.get(position)
                : position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parentView) {
        ProjectHolder holder;
        if (contentView == null) {
            contentView = View.inflate(context, R.layout.user_touzi_item, null);
            holder = new ProjectHolder(this, contentView);
            contentView.setTag(holder);
        } else {
            holder = (ProjectHolder) contentView.getTag();
        }
        // Null elements skip all binding below, so a reused row keeps its earlier text and click
        // listener.
        if (investments.get(position) != null) {
            InvestmentEntity item = investments.get(position);
            holder.nameView.setText(item.getTitle());
            String bidmoney = item.getBidmoney();
            holder.financeView.setText(bidmoney + "元");
            String term = "";
            if (item != null) {
                // The term puts 个 between period and unit only when the unit is 月: period "6" with
                // unit "月" gives "6个月", while unit "天" gives "6天".
                if (item.getTimeunit().equals("月")) {
                    term = item.getPeriod() + "个" + item.getTimeunit();
                } else {
                    term = item.getPeriod() + item.getTimeunit();
                }

            }
            holder.termView.setText(term);
            String date = convertDate(item.getBiddate());
            holder.timeView.setText(date);

            // Only status "6" or "7" shows the plan view; "1" and every other value hide it.
            if (status.equals("1")){
                holder.planView.setVisibility(View.GONE);
            }else if (status.equals("6")){
                holder.planView.setVisibility(View.VISIBLE);
            }else if (status.equals("7")){
                holder.planView.setVisibility(View.VISIBLE);
            }else {
                holder.planView.setVisibility(View.GONE);
            }

            // A new listener is attached on each bind, so a recycled row opens the plan for the
            // item it now shows.
            holder.planView.setOnClickListener(new InvestmentClickListener(this, item));
        }
        return contentView;
    }
}
