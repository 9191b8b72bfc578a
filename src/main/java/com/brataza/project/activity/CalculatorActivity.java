/*
 * Estimates the return on one sample project of a chosen type. On create it requests a list of the
 * latest projects, with this activity as the ResultCallback. onSuccess stores the list and selects
 * a project whose type matches selectedType. Picking an entry in the popup changes the type and
 * selects again. The calculate button feeds the typed amount and the selected project's rate,
 * reward, period and time unit into AmountUtil. That reveals a link which, depending on the
 * project's opening time and status, opens its detail page or closes this screen.
 */
package com.brataza.project.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.project.api.ProjectApi;
import com.brataza.project.entity.ProjectEntity;
import com.brataza.project.entity.ProjectListEntity;
import com.brataza.project.popup.AnimatedPopupWindow;
import com.brataza.project.util.AmountUtil;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.DateUtil;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益计算 Activity
 *
 * @title 收益计算
 */
public class CalculatorActivity extends AppBaseActivity implements ResultCallback {

    private TextView titleView;

    /**
     * Drop-down built in initPopup from calculator_pop_layout; its three entries set selectedType
     * through onClick, and each entry dismisses the popup.
     */
    private AnimatedPopupWindow popupWindow;

    private View popupContentView;

    private ImageView backView;

    private TextView selectView, kaxinView, xinjinView, fangdaiView;

    /**
     * 信用标 1
     * 担保标 2
     * 抵押标 3
     **/
    private int selectedType;

    /**
     * Result views; yearRateView, termView and typeView are filled from the selected project, and
     * interestView is filled by calculateInterest.
     */
    private TextView yearRateView, termView, interestView, typeView, investView;
    private EditText amountInput;
    private Button calculateButton;

    /**
     * Fixed in initLayout to "0", "" and "0"; they are only passed through to the list request.
     */
    private String filterType, orderBy, keyword;
    /**
     * Created empty in initLayout; onSuccess replaces its contents wholesale, and
     * updateProjectInfo only reads it.
     */
    private List<ProjectEntity> projects;
    /**
     * Null until a project matching the chosen type arrives; calculateInterest and the invest link
     * both do nothing useful while it is null.
     */
    private ProjectEntity selectedProject;

    /**
     * Uses titleView, backView and investView, so it needs initData to have found those views
     * first, or it fails on a null reference.
     */
    private void initPopup() {
        titleView.setText("收益计算");
        titleView.setVisibility(View.VISIBLE);
        backView.setVisibility(View.VISIBLE);
        // 扩大点击区域
        UiUtil.expandTouchArea(backView, 10, 10, 10, 10);
        // 弹窗
        popupWindow = new AnimatedPopupWindow(currentActivity,
                R.layout.calculator_pop_layout);
        popupContentView = popupWindow.getContentView();
        kaxinView = (TextView) popupContentView.findViewById(R.id.kaxin_tv);
        xinjinView = (TextView) popupContentView.findViewById(R.id.xinjin_tv);
        fangdaiView = (TextView) popupContentView.findViewById(R.id.fangdai_tv);
        kaxinView.setOnClickListener(this);
        xinjinView.setOnClickListener(this);
        fangdaiView.setOnClickListener(this);

        // Hidden until calculateInterest has produced a figure; only then can the user follow it
        // to invest.
        investView.setVisibility(View.GONE);
    }

    /** 请求标列表数据 **/
    private void loadProjects() {
        showLoading("稍等...", false);
        ProjectApi api = ProjectApi.getInstance();
        // Passes 1 and 10 with the filter fields; the reply comes back to onSuccess or onFailure,
        // and both close the loading dialog.
        api.requestProjectLatest(1, 10, keyword, filterType, orderBy,
                ProjectListEntity.class, this);
    }

    /** 更新投资选择项显示信息 **/
    private void updateProjectInfo() {
        // Each case scans the whole list and keeps overwriting, so the last project of that type
        // wins. For example, in [A 信用标, B 担保标, C 信用标] with type 1, C is selected. If nothing
        // matches, the earlier selection stays, which is null on the first load.
        switch (selectedType) {
            case 1: {
                for (int i = 0; i < projects.size(); i++) {
                    String type = projects.get(i).getXmlb();
                    if (type.equals("信用标")) {
                        selectedProject = projects.get(i);
                    }
                }
            }
            break;
            case 2: {
                for (int i = 0; i < projects.size(); i++) {
                    String type = projects.get(i).getXmlb();
                    if (type.equals("担保标")) {
                        selectedProject = projects.get(i);
                    }
                }
            }
            break;
            case 3: {
                for (int i = 0; i < projects.size(); i++) {
                    String type = projects.get(i).getXmlb();
                    if (type.equals("抵押标")) {
                        selectedProject = projects.get(i);
                    }
                }
            }
            break;
        }
        // Runs on every popup choice, even before any data has arrived, so the null check keeps
        // the views unchanged until a project exists.
        if (selectedProject != null) {
            String yearString = "";
            // With no reward type id, yearString stays empty and the rate view is cleared. Reward
            // types 2 and 3 add a non-zero reward, so rate "8" and reward "1.5" give "8%+1.5%".
            // Every other case shows the bare rate, such as "8%".
            if (!StringUtil.isEmpty(selectedProject.getRewardtypeId())) {
                if (selectedProject.getRewardtypeId().equals("2")
                        || selectedProject.getRewardtypeId().equals("3")) {
                    if (!StringUtil.isEmpty(selectedProject.getReward())
                            && !selectedProject.getReward().equals("0")) {
                        yearString = selectedProject.getRate() + "%" + "+"
                                + selectedProject.getReward() + "%";
                    } else {
                        yearString = selectedProject.getRate() + "%";
                    }
                } else {
                    if (selectedProject.getRewardtypeId().equals("1")) {
                        yearString = selectedProject.getRate() + "%";
                    } else {
                        yearString = selectedProject.getRate() + "%";
                    }
                }
            }

            // Months read as period + "个" + unit, such as "3个月"; other units are joined directly,
            // such as "30天".
            String expireString = "";
            if (selectedProject != null) {
                if (selectedProject.getTimeunit().equals("月")) {
                    expireString = selectedProject.getPeriod() + "个"
                            + selectedProject.getTimeunit();
                } else {
                    expireString = selectedProject.getPeriod()
                            + selectedProject.getTimeunit();
                }
            }

            yearRateView.setText(yearString);
            termView.setText(expireString);

            typeView.setText(selectedProject.getType());
        }
    }

    /** 计算项目收益 **/
    private void calculateInterest() {
        // The EditText text is trimmed so that surrounding spaces neither block the empty check
        // nor break Double.valueOf.
        String amountString = amountInput.getText().toString().trim();

        // Both an amount and a selected project are required; a lone decimal point is no amount.
        // The toast asks for an amount even when it is the project that is missing.
        if (StringUtil.isNotEmpty(amountString) && !".".equals(amountString) && selectedProject != null) {
            // 投资金额
            Double amount = Double.valueOf(amountString);
            // 期限类型
            int timeType;
            // Maps the unit to the code AmountUtil.calcInterest takes: 年 is 1, 月 is 2, 天 is 3, and
            // anything else is 0.
            if (selectedProject.getTimeunit().equals("月")) {
                timeType = 2;
            } else if (selectedProject.getTimeunit().equals("天")) {
                timeType = 3;
            } else if (selectedProject.getTimeunit().equals("年")) {
                timeType = 1;
            } else {
                timeType = 0;
            }
            // 年化
            Double yearRate = 0.0;
            if (StringUtil.isNotEmpty(selectedProject.getRate())) {
                // Rates arrive as percent strings, so "8" becomes 0.08; an empty rate or reward
                // counts as 0.
                yearRate = Double.valueOf(selectedProject.getRate()) * 0.01;
            }
            // 奖励年化
            Double rewardRate = 0.0;
            if (StringUtil.isNotEmpty(selectedProject.getReward())) {
                rewardRate = Double.valueOf(selectedProject.getReward()) * 0.01;
            }
            // 期限量化
            int expire = 0;
            if (StringUtil.isNotEmpty(selectedProject.getPeriod())) {
                // An empty period gives a term of 0, and calcInterest receives 0 as the duration.
                expire = Integer.valueOf(selectedProject.getPeriod());
            }
            // 计算利息
            Double interest = AmountUtil.calcInterest(amount, yearRate,
                    rewardRate, timeType, expire);
            // 显示
            interestView.setText(AmountUtil.formatAmount(interest));
            // The invest link is revealed only after a successful calculation; tapping it checks
            // the project's state in onClick.
            investView.setVisibility(View.VISIBLE);
        } else {
            ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai,
                    "请填写金额");
        }
    }

    @Override
    public void onSuccess(BaseEntity data) {
        // The dialog closes before the branch, so it goes away whether the reply is accepted or
        // rejected.
        dismissDialog();
        ProjectListEntity response = (ProjectListEntity) data;
        if (response != null && response.isOk()) {
            // Clearing before adding replaces any earlier list, and the reselection then runs
            // against the new data.
            projects.clear();
            projects.addAll(response.getData());
            updateProjectInfo();
        } else {
            ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai,
                    response.getRespDesc());
        }
    }

    @Override
    public void onFailure(Exception e, String msg) {
        dismissDialog();
        showNetworkError();
    }

    @Override
    protected void initLayout() {
        // Defaults for a fresh screen: type 1 (信用标) is preselected, so the first successful load
        // picks a 信用标 project.
        filterType = "0";
        keyword = "";
        orderBy = "0";
        selectedType = 1;
        projects = new ArrayList<ProjectEntity>();
    }

    @Override
    protected void preInit() {
        setContentView(R.layout.project_calculator_layout);
    }

    @Override
    protected void initData() {
        titleView = (TextView) findViewById(R.id.title_tv);
        backView = (ImageView) findViewById(R.id.back_iv);
        selectView = (TextView) findViewById(R.id.select_tv);
        yearRateView = (TextView) findViewById(R.id.nianhua_tv);
        termView = (TextView) findViewById(R.id.qixian_tv);
        interestView = (TextView) findViewById(R.id.lixi_tv);
        amountInput = (EditText) findViewById(R.id.amount_et);
        calculateButton = (Button) findViewById(R.id.calculator_btn);
        typeView = (TextView) findViewById(R.id.type_tv);
        investView = (TextView) findViewById(R.id.touzi_tv);
    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(this);
        selectView.setOnClickListener(this);
        calculateButton.setOnClickListener(this);
        investView.setOnClickListener(this);
    }

    @Override
    protected void initOthers() {
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below then handles this screen's
        // views.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.kaxin_tv: {
                popupWindow.dismiss();
                selectView.setText("信用标");
                selectedType = 1;
                updateProjectInfo();
            }
            break;
            case R.id.xinjin_tv: {
                popupWindow.dismiss();
                selectView.setText("担保标");
                selectedType = 2;
                updateProjectInfo();
            }
            break;
            case R.id.fangdai_tv: {
                popupWindow.dismiss();
                selectView.setText("抵押标");
                selectedType = 3;
                updateProjectInfo();
            }
            break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.select_tv: {
                // Opens under selectView, shifted left by a third of the popup's width and 10
                // pixels down.
                popupWindow.showAsDropDown(selectView,
                        -popupWindow.getWidth() / 3, 10);
            }
            break;
            case R.id.touzi_tv: {
                if (selectedProject != null) {
                    // A positive difference between the project's kbsj and now counts as open;
                    // otherwise the user is told bidding has not started, and the screen closes.
                    long time = DateUtil.diffMillis(selectedProject.getKbsj(), DateUtil.now());
                    if (time > 0) {
                        // Status 2 opens the detail page with the project id as "borrid". Statuses
                        // 3 to 5 show the 融资已完成 toast and close the screen. Any other status does
                        // nothing.
                        switch (Integer.valueOf(selectedProject.getStatus())) {
                            case 2: {
                                Intent intent = new Intent(currentActivity, ProjectDeataiActivity.class);
                                intent.putExtra("borrid", selectedProject.getId());
                                startActivity(intent);
                            }
                            break;
                            case 3: {
                                ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai,
                                        "融资已完成，去投资其他项目吧");
                                finish();
                            }
                            break;
                            case 4: {
                                ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai,
                                        "融资已完成，去投资其他项目吧");
                                finish();
                            }
                            break;
                            case 5: {
                                ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai,
                                        "融资已完成，去投资其他项目吧");
                                finish();
                            }
                            break;
                        }
                    } else {
                        ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "还没开标呢，去看看其他项目吧");
                        finish();
                    }
                }
            }
            break;
            case R.id.calculator_btn:
                calculateInterest();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPopup();
        loadProjects();
    }

}
