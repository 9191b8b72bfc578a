/*
 * Shows the community home screen: a block of counts, three rows filled from a forum-info request,
 * and a grid of rows that each open a web page in WebBrowserActivity. The view is built once in
 * onCreateView and kept for reuse. loadData sends the request from onCreate and onResume, and the
 * shared CommunityCallback either passes the reply to bindData or shows a toast. bindData stores
 * the three row URLs that onClick later reads, and context, set when the view is first built, is
 * read by the callback for its toast.
 */
package com.brataza.community.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.community.forum.ForumInfoLoader;
import com.brataza.community.entity.ComEntity;
import com.brataza.community.entity.CommunityEntity;
import com.brataza.community.entity.HuodongEntity;
import com.brataza.community.entity.NoticeEntity;
import com.brataza.community.entity.YugaoEntity;
import com.brataza.net.ResultCallback;
import com.brataza.widgets.WebBrowserActivity;
import com.brataza.widgets.dialog.LoadingDialogs;

/**
 * Listens for clicks on every registered view itself, and onClick tells them apart by view id.
 */
public class CommunityFragment extends Fragment implements View.OnClickListener {

	/**
	 * Package-visible so CommunityCallback can use it for its toast; null until onCreateView first
	 * runs initDialog.
	 */
	Context context;
	private Dialog loadingDialog;
	private View rootView;
	
	private TextView titleTv;
	//今日
	private TextView jinriTv;
	//昨日
	private TextView zuoriTv;
	//总数
	private TextView zongshuTv;
	//会员数量
	private TextView vipTv;
	//平台公告
	private TextView pingtaigonggaoTv;
	//平台活动
	private TextView pingtaihuodongTv;
	//新标预告
	private TextView xinbiaoTv;
	
	//签到
	private View qiandaoLayout;
	//公告
	private View gonggaoLayout;
	//活动
	private View huodongLayout;
	//预告
	private View yugaoLayout;
	//积分
	private View jifenLayout;
	//交流
	private View jiaoliuLayout;
	//市场
	private View shichangLayout;
	//问答
	private View wendaLayout;
	//数据
	private View shujuLayout;
	//灌水
	private View guanshuiLayout;
	//课堂
	private View ketangLayout;
	//投诉
	private View tousuLayout;
	//平台公告
	private View pingtaigonggaoLayout;
	//平台活动
	private View pingtaihuodongLayout;
	//新标预告
	private View xinbiaoLayout;
	
	/**
	 * Stays true until showLoading finds a dialog and shows it, so the spinner appears once and
	 * later reloads run without it.
	 */
	private boolean firstLoad = true;
	
	/**
	 * Each URL stays null until bindData succeeds, or when the answer leaves its part out, and
	 * onClick ignores the matching row while it is null.
	 */
	String gonggaoUrl;
	String xinbiaoUrl;
	String huodongUrl;
	
	/**
	 * 初始化Dialog
	 */
	private void initDialog() {
		// getActivity is only non-null while the fragment is attached, which holds when
		// onCreateView calls this.
		context=getActivity();
		loadingDialog = LoadingDialogs.createLoadingDialog(context, "加载中");
	}
	
	/**
	 * 初始化控件
	 */
	private void findViews() {
		// rootView must already be inflated here, and initTitle and setListeners dereference these
		// fields, so this runs before them.
		titleTv = (TextView) rootView.findViewById(R.id.title_tv);
		jinriTv = (TextView) rootView.findViewById(R.id.jinri_tv);
		zuoriTv = (TextView) rootView.findViewById(R.id.zuori_tv);
		zongshuTv = (TextView) rootView.findViewById(R.id.zongshu_tv);
		vipTv = (TextView) rootView.findViewById(R.id.vip_tv);
		
		qiandaoLayout = rootView.findViewById(R.id.qiandao_ly);
		gonggaoLayout = rootView.findViewById(R.id.gonggao_ly);
		huodongLayout = rootView.findViewById(R.id.huodong_ly);
		yugaoLayout = rootView.findViewById(R.id.yugao_ly);
		jifenLayout = rootView.findViewById(R.id.jifen_ly);
		jiaoliuLayout = rootView.findViewById(R.id.jiaoliu_ly);
		shichangLayout = rootView.findViewById(R.id.shichang_ly);
		wendaLayout = rootView.findViewById(R.id.wenda_ly);
		shujuLayout = rootView.findViewById(R.id.shuju_ly);
		guanshuiLayout = rootView.findViewById(R.id.guanshui_ly);
		ketangLayout = rootView.findViewById(R.id.ketang_ly);
		tousuLayout = rootView.findViewById(R.id.tousu_ly);
		pingtaigonggaoLayout = rootView.findViewById(R.id.pingtaigonggao_ly);
		pingtaihuodongLayout = rootView.findViewById(R.id.pingtaihuodong_ly);
		xinbiaoLayout = rootView.findViewById(R.id.xinbiao_ly);
		pingtaigonggaoTv = (TextView) rootView.findViewById(R.id.pingtaigonggao);
		pingtaihuodongTv = (TextView) rootView.findViewById(R.id.pingtaihuodong);
		xinbiaoTv = (TextView) rootView.findViewById(R.id.xinbiao);
	}

	/**
	 * 设置事件监听
	 */
	private void setListeners() {
		// The four count views get this listener too, but onClick has no case for their ids, so
		// tapping them does nothing.
		jinriTv.setOnClickListener(this);
		zuoriTv.setOnClickListener(this);
		zongshuTv.setOnClickListener(this);
		vipTv.setOnClickListener(this);
		
		qiandaoLayout.setOnClickListener(this);
		gonggaoLayout.setOnClickListener(this);
		huodongLayout.setOnClickListener(this);
		yugaoLayout.setOnClickListener(this);
		jifenLayout.setOnClickListener(this);
		jiaoliuLayout.setOnClickListener(this);
		shichangLayout.setOnClickListener(this);
		wendaLayout.setOnClickListener(this);
		shujuLayout.setOnClickListener(this);
		guanshuiLayout.setOnClickListener(this);
		ketangLayout.setOnClickListener(this);
		tousuLayout.setOnClickListener(this);
		pingtaigonggaoLayout.setOnClickListener(this);
		pingtaihuodongLayout.setOnClickListener(this);
		xinbiaoLayout.setOnClickListener(this);
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		titleTv.setVisibility(View.VISIBLE);
		titleTv.setText("社区");
	}
	
	/**
	 * 加载数据
	 */
	private void loadData() {
		if (firstLoad) {
			showLoading();
		}
		
		// loadData runs from both onCreate and onResume, so the same request can go out twice.
		// Both replies reach the one shared callback.
		ForumInfoLoader.getInstance().loadForumInfo(ComEntity.class, callback);
	}

	/**
	 * Field initializers run at construction, before onCreate, so the callback already exists at
	 * the first loadData even though it is declared below it.
	 */
	private ResultCallback callback = new CommunityCallback(this);
	
	/**
	 * 绑定数据到控件
	 */
	void bindData(ComEntity entity) {
		// Assumes the data is present. A missing gg, yg or hd part (e.g. no current activity)
		// leaves its row empty, and with its URL null onClick ignores the row.
		CommunityEntity community = entity.getData();
		// Each part sets a title text and a URL together, so a reply missing a part also clears
		// any URL kept from an earlier reply for that row.
		NoticeEntity notice = community.getGg();
		YugaoEntity yugao = community.getYg();
		HuodongEntity huodong = community.getHd();
		jinriTv.setText(community.getToday());
		zuoriTv.setText(community.getYesterday());
		zongshuTv.setText(community.getTotal());
		vipTv.setText(community.getMember());
		pingtaigonggaoTv.setText(notice == null ? "" : notice.getTitle());
		pingtaihuodongTv.setText(huodong == null ? "" : huodong.getTitle());
		xinbiaoTv.setText(yugao == null ? "" : yugao.getTitle());
		gonggaoUrl = notice == null ? null : notice.getUrl();
		xinbiaoUrl = yugao == null ? null : yugao.getUrl();
		huodongUrl = huodong == null ? null : huodong.getUrl();
	}
	
	protected void showLoading() {
		if (loadingDialog != null) {
			firstLoad = false;
			loadingDialog.show();
			// Made cancelable so Back can close the dialog while the request is still running.
			loadingDialog.setCancelable(true);
		}
	}

	protected void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated once per fragment instance and reused when the view is recreated, so the found
		// views, listeners and texts from bindData all carry over.
		if (rootView == null) {
			// With a null root, the layout's top-level layout_ attributes are not resolved against
			// a container.
			rootView = inflater.inflate(R.layout.community_layout, null);
			initDialog();
			findViews();
			initTitle();
			setListeners();
		} else {
			// A reused view may still sit in its old container, and Android refuses to add a view
			// that already has a parent, so it is detached before being returned.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation this runs before onCreateView, so loadingDialog is still null,
		// showLoading skips, and firstLoad stays true until the onResume call shows the dialog.
		loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every return to the screen requests fresh counts and row data.
		loadData();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The fixed rows build their Intent from literal extras; the three rows at the end use the
		// URLs saved by bindData.
		switch (v.getId()) {
		
		case R.id.qiandao_ly: 
			// Each fixed row passes its page under the "Url" key and a heading under "Title"; only
			// the fid value and the heading differ between rows.
			intent = new Intent(context, WebBrowserActivity.class);
			intent.putExtra("Url", "http://wsq.discuz.qq.com/?c=index&a=index&f=wx&fid=59&siteid=YOUR_SITE_ID");
			intent.putExtra("Title", "每日签到");
			startActivity(intent);
			break;
		case R.id.gonggao_ly: 
			intent = new Intent(context, WebBrowserActivity.class);
			intent.putExtra("Url", "http://wsq.discuz.qq.com/?c=index&a=index&f=wx&fid=38&siteid=YOUR_SITE_ID");
			intent.putExtra("Title", "平台公告");
			startActivity(intent);
			break;
		case R.id.huodong_ly: 
			intent = new Intent(context, WebBrowserActivity.class);
			intent.putExtra("Url", "http://wsq.discuz.qq.com/?c=index&a=index&f=wx&fid=39&siteid=YOUR_SITE_ID");
			intent.putExtra("Title", "平台活动");
			startActivity(intent);
			break;
		case R.id.yugao_ly: 
			intent = new Intent(context, WebBrowserActivity.class);
			intent.putExtra("Url", "http://wsq.discuz.qq.com/?c=index&a=index&f=wx&fid=65&siteid=YOUR_SITE_ID");
			intent.putExtra("Title", "新标预告");
			startActivity(intent);
			break;
		case R.id.jifen_ly: 
			intent = new Intent(context, WebBrowserActivity.class);
			intent.putExtra("Url", "http://wsq.discuz.qq.com/?c=index&a=index&f=wx&fid=57&siteid=YOUR_SITE_ID");
			intent.putExtra("Title", "积分商场");
			startActivity(intent);
			break;
		case R.id.jiaoliu_ly: 
			intent = new Intent(context, WebBrowserActivity.class);
			intent.putExtra("Url", "http://wsq.discuz.qq.com/?c=index&a=index&f=wx&fid=50&siteid=YOUR_SITE_ID");
			intent.putExtra("Title", "理财交流");
			startActivity(intent);
			break;
		case R.id.shichang_ly: 
			intent = new Intent(context, WebBrowserActivity.class);
			intent.putExtra("Url", "http://wsq.discuz.qq.com/?c=index&a=index&f=wx&fid=66&siteid=YOUR_SITE_ID");
			intent.putExtra("Title", "债权市场");
			startActivity(intent);
			break;
		case R.id.wenda_ly: 
			intent = new Intent(context, WebBrowserActivity.class);
			intent.putExtra("Url", "http://wsq.discuz.qq.com/?c=index&a=index&f=wx&fid=51&siteid=YOUR_SITE_ID");
			intent.putExtra("Title", "有问必答");
			startActivity(intent);
			break;
		case R.id.shuju_ly: 
			intent = new Intent(context, WebBrowserActivity.class);
			intent.putExtra("Url", "http://wsq.discuz.qq.com/?c=index&a=index&f=wx&fid=64&siteid=YOUR_SITE_ID");
			intent.putExtra("Title", "实时数据");
			startActivity(intent);
			break;
		case R.id.tousu_ly: 
			intent = new Intent(context, WebBrowserActivity.class);
			intent.putExtra("Url", "http://wsq.discuz.qq.com/?c=index&a=index&f=wx&fid=53&siteid=YOUR_SITE_ID");
			intent.putExtra("Title", "平台投诉");
			startActivity(intent);
			break;
		case R.id.guanshui_ly: 
			intent = new Intent(context, WebBrowserActivity.class);
			intent.putExtra("Url", "http://wsq.discuz.qq.com/?c=index&a=index&f=wx&fid=60&siteid=YOUR_SITE_ID");
			intent.putExtra("Title", "休闲灌水");
			startActivity(intent);
			break;
		case R.id.ketang_ly: 
			intent = new Intent(context, WebBrowserActivity.class);
			intent.putExtra("Url", "http://wsq.discuz.qq.com/?c=index&a=index&f=wx&fid=42&siteid=YOUR_SITE_ID");
			intent.putExtra("Title", "新手课堂");
			startActivity(intent);
			break;
			
		case R.id.pingtaigonggao_ly: 
			//数据未加载时不跳转
			if (gonggaoUrl == null) {
				break;
			}
			intent = new Intent(context, WebBrowserActivity.class);
			// replace swaps every "/forum.php/" for "/", e.g. "a/forum.php/b" becomes "a/b"; a URL
			// without that piece passes through unchanged.
			intent.putExtra("Url", gonggaoUrl.replace("/forum.php/", "/"));
			intent.putExtra("Title", "平台公告");
			startActivity(intent);
			break;
		case R.id.pingtaihuodong_ly: 
			if (huodongUrl == null) {
				break;
			}
			intent = new Intent(context, WebBrowserActivity.class);
			// Same rewrite as the notice row.
			intent.putExtra("Url", huodongUrl.replace("/forum.php/", "/"));
			intent.putExtra("Title", "平台活动");
			startActivity(intent);
			break;
		case R.id.xinbiao_ly: 
			if (xinbiaoUrl == null) {
				break;
			}
			intent = new Intent(context, WebBrowserActivity.class);
			// Same rewrite as the notice row.
			intent.putExtra("Url", xinbiaoUrl.replace("/forum.php/", "/"));
			intent.putExtra("Title", "新标预告");
			startActivity(intent);
			break;
		}
		
	}
	
}
