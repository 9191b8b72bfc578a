/*
 * Binds project list rows: title, rate text with an enlarged integer part, term, amount, a
 * progress bar and an invest button. The button's label, background and clickability come from the
 * project's open time and status code. Rows are recycled through ProjectViewHolder; the button
 * gets a fresh ProjectClickListener on each bind. setProjects swaps the backing list and refreshes
 * the view. Any parse failure is caught and logged, leaving that part of the row as it was.
 */
package com.brataza.project.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brataza.app.R;
import com.brataza.project.entity.ProjectEntity;
import com.solvonia.frame.log.LogUtil;
import com.solvonia.frame.util.DateUtil;
import com.solvonia.frame.util.StringUtil;

import java.util.Date;
import java.util.List;

/**
 * 项目列表适配器
 */
public class ProjectListAdapter extends BaseAdapter{

    Context context;

    private List<ProjectEntity> projects;

    public ProjectListAdapter(Context context, List<ProjectEntity> projects) {
        this.context = context;
        this.projects = projects;
    }

    /**
     * Enlarges the integer part of rate at the start of text, e.g. rate "12.5" in "12.5%+2%" scales
     * "12" by 1.3. text must begin with rate or be empty (no reward type); rate must not be null.
     */
    private SpannableString buildRateSpan(String text, String rate) {
        SpannableString span = new SpannableString(text);
        // Without a dot the whole rate is enlarged: rate "8" in "8%" spans one character.
        int length = rate.length();
        if (rate.contains(".")) {
            length = rate.indexOf(".");
        }
        // Clamping to the text length makes the span zero-length when the text is empty.
        span.setSpan(new RelativeSizeSpan(1.3f), 0, Math.min(length, text.length()),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * A null list keeps the current one, but the view is still told to refresh.
     */
    public void setProjects(List<ProjectEntity> projects) {
        if (projects != null) {
            this.projects = projects;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null.
        return projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProjectViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.project_list_item, null);
            holder = new ProjectViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProjectViewHolder) convertView.getTag();
        }

        // A null entry skips binding, so a recycled row keeps the previous project's content.
        if (projects.get(position) != null) {
            ProjectEntity project = projects.get(position);

            holder.titleView.setText(project.getTitle());
            String rate = "";
            // An empty reward type leaves the rate text empty. Types "2" and "3" append a non-zero
            // reward, e.g. rate 12.5 and reward 2 give "12.5%+2%", and every other case shows just
            // "12.5%".
            if (!StringUtil.isEmpty(project.getRewardtypeId())) {
                if (project.getRewardtypeId().equals("2") || project.getRewardtypeId().equals("3")) {
                    if (!StringUtil.isEmpty(project.getReward()) && !project.getReward().equals("0")) {
                        rate = project.getRate() + "%+" + project.getReward() + "%";
                    }else {
                        rate = project.getRate() + "%";
                    }
                }else if (project.getRewardtypeId().equals("1")){
                    rate = project.getRate()+"%";
                }else {
                    rate = project.getRate()+"%";
                }

            }
            SpannableString span = buildRateSpan(rate, project.getRate());
            holder.rateView.setText(span);

            String time = "";
            if(project!=null){
                String type = project.getTimeunit();
                String period = project.getPeriod();
                // A month unit takes the measure word 个, so period "6" with "月" shows "6个月"; other
                // units are appended directly, e.g. "30天".
                if(type.equals("月")){
                    time = period + "个" +type;
                }else{
                    time = period + type;
                }
            }
            holder.termView.setText(time);
            holder.amountView.setText(project.getMoney() + "元");
            int percent = 0;
            try {
                String s = project.getJd();
                // Progress is truncated to its integer part, e.g. "45.67" becomes 45; an
                // unparsable value leaves 0 and is logged.
                if(s.contains(".")){
                    s = s.split("\\.")[0];
                }
                percent = Integer.valueOf(s);
                if(percent<1&&percent>0){
                    percent=1;
                }
            } catch (Exception e) {
                Log.e("数据转换异常",""+e);
            }
            holder.progressBar.setProgress(percent);
            String borrowId = project.getId();
            // Attached on every bind so a recycled button launches the project now shown; this
            // also makes the button clickable again.
            holder.investButton.setOnClickListener(new ProjectClickListener(this, borrowId));


            try {
                // kbsj is parsed as a millisecond timestamp; a non-numeric value jumps to the
                // catch and leaves the button unchanged.
                Long openTime = Long.valueOf(project.getKbsj());    //开标时间

                Date date = new Date();
                long now = date.getTime();
                long startTime = DateUtil.millisBetween(openTime,now);//开标时间距离现在时间
               // 距开标不足一秒时也按已开标处理
                if(startTime>-1000){
                    // Only statuses 2 to 5 are handled; any other code leaves the label and
                    // background a recycled row already had.
                    Integer status = Integer.valueOf(project.getStatus());//标的状态
                    switch (status){
                    case 2://可投状态
                        holder.investButton.setText("立即投标");
                        holder.investButton.setClickable(true);
                        holder.investButton.setBackgroundResource(R.drawable.button_orange_select);
                        break;
                    case 3://已满标
                        holder.investButton.setText("已满标");
                        // Full, repaying and settled projects stay clickable and still open the
                        // detail page, only with a grey background.
                        holder.investButton.setClickable(true);
                        holder.investButton.setBackgroundResource(R.drawable.anniu_bukedian);
                        break;
                    case 4://还款中
                        holder.investButton.setText("还款中");
                        holder.investButton.setClickable(true);
                        holder.investButton.setBackgroundResource(R.drawable.anniu_bukedian);
                        break;
                    case 5://已结清
                        holder.investButton.setText("已结清");
                        holder.investButton.setClickable(true);
                        holder.investButton.setBackgroundResource(R.drawable.anniu_bukedian);
                        break;
                }
                }else {
                    // With an empty jd no countdown is set, and the button keeps whatever state it
                    // had.
                    if(!StringUtil.isEmpty(project.getJd())){
                        // The countdown is computed once per bind and only updates when getView
                        // runs again.
                        String countdown = DateUtil.formatDuration(-startTime);
                        holder.investButton.setText("距开标时间还剩"+countdown);
                        holder.investButton.setBackgroundResource(R.drawable.button_orange_noclick);
                        // This must follow setOnClickListener above, which re-enables clicking;
                        // otherwise the button would stay active.
                        holder.investButton.setClickable(false);

                    }
                }
            }catch (Exception e){
                LogUtil.error("标状态转换异常", ""+e);
            }
        }
        return convertView;
    }

}
