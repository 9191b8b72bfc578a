/*
 * Shows one lending project and gates the way to investing in it. The project id comes from the
 * "borrid" extra. loadDetail requests the detail each time the screen resumes, and the reply goes
 * to a ProjectDetailResponseHandler. bindDetail fills the labels, the progress bar, the bid list
 * and the invest button state from an entity. onClick uses detailEntity and bidList to open the
 * explanation, record, web-detail and invest screens, and login or account checks come before the
 * invest screen.
 */
package com.brataza.project.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.net.ResultCallback;
import com.brataza.project.api.ProjectApi;
import com.brataza.project.entity.ProjectDetailEntity;
import com.brataza.project.entity.ProjectInfo;
import com.brataza.user.activity.LoginAcitivity;
import com.brataza.widgets.WebBrowserActivity;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.log.LogUtil;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.StringUtil;
import com.solvonia.frame.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：项目详情
 * 
 */

public class ProjectDeataiActivity extends AppBaseActivity {

	private TextView titleTv;
	private ImageView backIv;
	private TextView projectNameTv;
	private TextView rateTv;
	private TextView jiaTv;
	private TextView jiangliTv;
	private TextView timeTv;
	private TextView descTv;
	private TextView remainTv;
	private TextView moneyTv;
	private ProgressBar progressBar;
	private TextView countTv;
	private TextView profitTv;
	private Button investButton;
	private View recordLy;
	private View descLy;
	private View detailLy;
	private TextView jdTv;
	SwipeRefreshLayout refreshLy;
	View progressLy;
	private String borrowId;
	/**
	 * onClick reads this for the explanation and invest pages; openExpectedPage answers a null
	 * value with a toast.
	 */
	ProjectDetailEntity detailEntity;
	/**
	 * Pull-to-refresh and the detail reply are handled by separate classes built with this
	 * activity.
	 */
	SwipeRefreshLayout.OnRefreshListener refreshListener = new ProjectDetailRefreshListener(this);
	private ResultCallback detailCallback = new ProjectDetailResponseHandler(this);
	/**
	 * Created once in initLayout and refilled in place by bindDetail. It must stay an ArrayList
	 * because onClick casts it for the Parcelable extra.
	 */
	private List<ProjectInfo.Toubiao> bidList;
	/**
	 * When true, loadDetail shows the progress overlay; initLayout sets it to true.
	 */
	boolean needProgress;

	/**
	 * Flag 1 asks for a trade password and flag 2 for real-name verification, and the same flag
	 * goes to the confirm listener. The content layout is set after show(), because an AlertDialog
	 * installs its own content when first shown.
	 */
	private void showCheckDialog(int flag) {
		checkDialog = new AlertDialog.Builder(currentActivity).create();
		checkDialog.show();
		Window window = checkDialog.getWindow();
		window.setContentView(R.layout.cleandate_layout);// 设置窗口的内容页面
		TextView title = (TextView) window.findViewById(R.id.colock_content);
		TextView cancelTv = (TextView) window.findViewById(R.id.calcel_btn);
		TextView ensureTv = (TextView) window.findViewById(R.id.ensure_btn);
		switch (flag) {
		case 1: {
			title.setText("您还没设置交易密码，请先设置交易密码");
			ensureTv.setText("设置");
			break;
		}
		case 2: {
			title.setText("您还没实名认证，请实名认证后再来投资");

			ensureTv.setText("实名认证");
			break;
		}
		}
		cancelTv.setOnClickListener(new ProjectDetailCancelListener(this));
		ensureTv.setOnClickListener(new ProjectDetailActionClickListener(this, flag));
	}

	/**
	 * Holds the most recent dialog; each showCheckDialog call replaces it with a new one.
	 */
	AlertDialog checkDialog;
	
	private void openExpectedPage(ProjectDetailEntity entity) {
		if (entity != null) {
			ProjectInfo projectInfo = entity.getData();
			ProjectInfo.Base base = projectInfo.getBase();
			Intent intent = new Intent(currentActivity, ExceptedActivity.class);
			intent.putExtra("name", base.getTitle());
			intent.putExtra("shenyu", base.getKtje());
			String nianHua = "";
			String reward = "";
			// Reward types "2" and "3" with a non-empty, non-"0" reward give rate plus reward; for
			// example, rate "8" and reward "1.5" make "8%+1.5%". Other types give "8%" alone. An
			// empty type leaves both nianhua and reward empty.
			if (StringUtil.isNotEmpty(base.getEwardtype_id())) {
				if (base.getEwardtype_id().equals("2") || base.getEwardtype_id().equals("3")) {
					if (StringUtil.isNotEmpty(base.getReward()) && !base.getReward().equals("0")) {
						nianHua = base.getRate() + "%" + "+" + base.getReward() + "%";
						reward = base.getReward();
					} else {
						nianHua = base.getRate() + "%";
						reward = base.getReward();
					}
				} else if (base.getEwardtype_id().equals("1")) {
					nianHua = base.getRate() + "%";
				} else {
					nianHua = base.getRate() + "%";
				}
			}
			intent.putExtra("interest", base.getRate());
			intent.putExtra("reward", reward);
			
			intent.putExtra("nianhua", nianHua);
			String qixian = "";
			if (base != null) {
				// Months get the measure word: period 3 with unit "月" gives "3个月". Any other unit
				// is appended directly, as in "30天".
				if (base.getTimeunit().equals("月")) {
					qixian = base.getPeriod() + "个" + base.getTimeunit();
				} else {
					qixian = base.getPeriod() + base.getTimeunit();
				}
			}
			intent.putExtra("qixian", qixian);
			// Only the first repayment model is used, so the list needs at least one entry.
			intent.putExtra("shouyi", projectInfo.getHkmodel().get(0).getType());
			intent.putExtra("type", base.getTimeunit());
			intent.putExtra("times", base.getPeriod());
			startActivity(intent);
		} else {
			ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请刷新界面获取最新详情");
		}
	}

	/**
	 * Fills the detail views from entity; a null entity changes nothing.
	 */
	final void bindDetail(ProjectDetailEntity entity) {
		if (entity != null) {
			ProjectInfo projectInfo = entity.getData();
			ProjectInfo.Base base = projectInfo.getBase();
			projectNameTv.setText(base.getTitle());
			// Types "2" and "3" with a real reward reveal the plus sign and the reward label, for
			// example "8%" and "1.5%". Otherwise only the rate is set. With an empty type, rateTv
			// keeps its previous text.
			if (StringUtil.isNotEmpty(base.getEwardtype_id())) {
				if (base.getEwardtype_id().equals("2") || base.getEwardtype_id().equals("3")) {
					if (StringUtil.isNotEmpty(base.getReward()) && !base.getReward().equals("0")) {
						String rate = base.getRate() + "%";
						rateTv.setText(rate);
						jiaTv.setVisibility(View.VISIBLE);
						String jiangliValue = base.getReward() + "%";
						jiangliTv.setText(jiangliValue);
						jiangliTv.setVisibility(View.VISIBLE);
					} else {
						String rate = base.getRate() + "%";
						rateTv.setText(rate);
					}
				} else if (base.getEwardtype_id().equals("1")) {
					String rate = base.getRate() + "%";
					rateTv.setText(rate);
				} else {
					String rate = base.getRate() + "%";
					rateTv.setText(rate);
				}
			}
			String qixian = "";
			if (base != null) {
				if (base.getTimeunit().equals("月")) {
					qixian = base.getPeriod() + "个" + base.getTimeunit();
				} else {
					qixian = base.getPeriod() + base.getTimeunit();
				}
			}
			timeTv.setText(qixian);
			ProjectInfo.ModelItem model = projectInfo.getHkmodel().get(0);
			descTv.setText(model.getType());
			moneyTv.setText(base.getMoney());
			remainTv.setText(base.getKtje());
			{
				// The label shows the raw jd with a percent sign, but the bar takes its integer
				// part: "45.67" gives 45 and "100" gives 100. Text that will not parse sets the
				// bar to 0.
				int jdInt = 1;
				jdTv.setText(base.getJd() + "%");
				try {
					String jd;
					if (base.getJd().contains(".")) {
						String[] jds = base.getJd().split("\\.");
						jdInt = Integer.valueOf(jds[0]);
					} else {
						jd = base.getJd();
						jdInt = Integer.valueOf(jd);
					}
					if (jdInt < 1 && jdInt > 0) {
						jdInt = 1;
					}

				} catch (Exception e) {
					Log.e("数据转换异常", "" + e);
					jdInt = 0;
				}
				progressBar.setProgress(jdInt);
			}

			// Clearing first stops a reload from appending the same bids again. The count label is
			// the list size; for example, 12 bids gives "已加入12人次".
			bidList.clear();
			bidList.addAll(projectInfo.getBidlist());
			int renCi = bidList.size();
			countTv.setText("已加入" + renCi + "人次");
			String shouyi = base.getWysy();
			profitTv.setText("每投1万元获利息" + shouyi + "元");
			String zhuangtai = base.getRonganstatus();
			/******** 设置投资状态 ***************/
			try {
				int zhaungtaiInt = Integer.valueOf(zhuangtai);
				switch (zhaungtaiInt) {
					case 2:{
						investButton.setText("立即投资");
						investButton.setClickable(true);
						break;
					}
					case 3:{
						investButton.setClickable(false);
						investButton.setBackgroundResource(R.drawable.anniu_bukedian);
						investButton.setText("已满标");
						break;
					}
					case 4:{
						investButton.setClickable(false);
						investButton.setBackgroundResource(R.drawable.anniu_bukedian);
						investButton.setText("还款中");
						break;
					}
					case 5:{
						investButton.setClickable(false);
						investButton.setBackgroundResource(R.drawable.anniu_bukedian);
						investButton.setText("已结清");
						break;
					}
				}
			} catch (Exception e) {
				LogUtil.error("标状态转换异常", e + "");
			}
		}
	}

	/**
	 * The invest button starts unclickable and becomes clickable only when bindDetail sees status
	 * 2.
	 */
	private void initTitleUi() {
		titleTv.setText("项目详情");
		titleTv.setVisibility(View.VISIBLE);
		backIv.setVisibility(View.VISIBLE);
		UiUtil.expandTouchArea(backIv, 10, 10, 10, 10);
		refreshLy.setColorSchemeResources(R.color.orange);
		investButton.setClickable(false);
	}

	/**
	 * Without a network this only shows a toast. Otherwise it optionally shows the overlay and
	 * requests the detail for borrowId, with detailCallback taking the reply. onResume calls it,
	 * so the detail reloads every time the screen returns.
	 */
	final void loadDetail() {
		if (NetworkUtils.isNetworkAvailable(currentActivity)) {
			if (needProgress) {
				progressLy.setVisibility(View.VISIBLE);
			}
			ProjectApi.getInstance().requestNewProjectDetail(borrowId, ProjectDetailEntity.class, detailCallback);
		} else {
			ToastHelper.getInstance().show(currentActivity, R.drawable.shibai_bai, "请检查网络");
		}
	}

	@Override
	protected void initLayout() {
		// The same id is reused for every detail request, the web page and the invest screen.
		borrowId = getIntent().getStringExtra("borrid");
		bidList = new ArrayList<ProjectInfo.Toubiao>();
		needProgress = true;
	}

	@Override
	protected void preInit() {
		setContentView(R.layout.project_detail_layout);
	}

	@Override
	protected void initData() {
		titleTv = (TextView) findViewById(R.id.title_tv);
		backIv = (ImageView) findViewById(R.id.back_iv);
		projectNameTv = (TextView) findViewById(R.id.project_name_tv);
		rateTv = (TextView) findViewById(R.id.shouyi_tv);
		jiaTv = (TextView) findViewById(R.id.jia_tv);
		jiangliTv = (TextView) findViewById(R.id.jiangli_tv);
		timeTv = (TextView) findViewById(R.id.time_tv);
		descTv = (TextView) findViewById(R.id.shuoming_tv);
		remainTv = (TextView) findViewById(R.id.shengyu_tv);
		moneyTv = (TextView) findViewById(R.id.fashou_tv);
		progressBar = (ProgressBar) findViewById(R.id.project_progress);
		countTv = (TextView) findViewById(R.id.renci_tv);
		profitTv = (TextView) findViewById(R.id.wanyuanshouyi_tv);
		investButton = (Button) findViewById(R.id.touzi_btn);
		recordLy = findViewById(R.id.record_ly);
		descLy = findViewById(R.id.shuoming_ly);
		detailLy = findViewById(R.id.detail_ly);

		jdTv = (TextView) findViewById(R.id.jd_tv);
		refreshLy = (SwipeRefreshLayout) findViewById(R.id.swiperefresh_ly);
		progressLy = findViewById(R.id.progressLy);
	}

	@Override
	protected void initListeners() {
		backIv.setOnClickListener(this);
		recordLy.setOnClickListener(this);
		descLy.setOnClickListener(this);
		detailLy.setOnClickListener(this);
		investButton.setOnClickListener(this);

		refreshLy.setOnRefreshListener(refreshListener);
	}

	@Override
	protected void initOthers() {
	}

	@Override
	protected void releaseResources() {
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_iv:
			finish();
			break;
		case R.id.shuoming_ly:
			openExpectedPage(detailEntity);
			break;
		case R.id.record_ly:
			Intent recordIntent = new Intent(this, TouBiaoRecordActivity.class);
			// The cast works because initLayout creates bidList as an ArrayList.
			recordIntent.putParcelableArrayListExtra("bidlist", (ArrayList<? extends Parcelable>) bidList);
			startActivity(recordIntent);
			break;
		case R.id.detail_ly:
			Intent webIntent = new Intent(currentActivity, WebBrowserActivity.class);
			webIntent.putExtra("Title", "更多详情");
			// More details open in the in-app browser, with the project id added to the page
			// address.
			webIntent.putExtra("Url", "https://www.lending-platform.example/mobile/front_detail.action?borrowId=" + borrowId + "&&code=1");
			startActivity(webIntent);
			break;
		case R.id.touzi_btn: {

			// Checks run in order. A user who is not logged in goes to login. Missing real-name
			// verification shows dialog 2, and a missing trade password shows dialog 1. Only when
			// all three checks pass does InvestActivity open with the loaded project's title,
			// rate, reward, repayment type and period.
			if (AppPrefs.getInstance2().isLogin()) {
				if (AppPrefs.getInstance2().isRealName()) {
					// 判断交易密码是否设置
					if (AppPrefs.getInstance2().isTradePwd()) {
						Intent investIntent = new Intent(currentActivity, InvestActivity.class);
						investIntent.putExtra("id", borrowId);
						// detailEntity must already be loaded here, because it is read without a
						// null check.
						ProjectInfo projectInfo = detailEntity.getData();
						ProjectInfo.Base base = projectInfo.getBase();
						investIntent.putExtra("title", base.getTitle());
						ProjectInfo.ModelItem model = projectInfo.getHkmodel().get(0);
						investIntent.putExtra("interest", base.getRate());
						investIntent.putExtra("reward", base.getReward());
						investIntent.putExtra("shouyi", model.getType());
						investIntent.putExtra("type", base.getTimeunit());
						investIntent.putExtra("times", base.getPeriod());
						startActivity(investIntent);
					} else {
						showCheckDialog(1);
					}
				} else {
					showCheckDialog(2);
				}
			} else {
				Intent loginIntent = new Intent(currentActivity, LoginAcitivity.class);
				startActivity(loginIntent);
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets up the title and the initial button state once; the data itself comes from the
		// loadDetail call in onResume.
		initTitleUi();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadDetail();
	}
}
