/*
 * Shows the home tab: a banner slider and three index figures, with shortcuts to the calculator
 * and to the invest tab. On the first onCreateView the fields and views are set up and banners are
 * requested once; BannerListCallback refills the shared banners list and calls setupSlider. Every
 * onResume requests the index data with this fragment as the callback, and onSuccess or onFailure
 * closes the loading dialog and then binds or reports the result. The inflated rootView is cached,
 * so later view creations reuse it instead of rebuilding it.
 */
package com.brataza.homepage.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.entity.BaseEntity;
import com.brataza.homepage.avtivity.MainTabActivity;
import com.brataza.homepage.entity.IndexData;
import com.brataza.homepage.entity.IndexEntity;
import com.brataza.net.ResultCallback;
import com.brataza.project.activity.CalculatorActivity;
import com.brataza.project.api.ProjectApi;
import com.brataza.project.entity.BannerEntity;
import com.brataza.project.entity.BannerListEntity;
import com.brataza.widgets.dialog.LoadingDialogs;
import com.brataza.widgets.sliderimage.SliderLayout;
import com.brataza.widgets.sliderimage.SliderTypes.TextSliderView;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener, ResultCallback {

	private View rootView;
	private ImageView backIv;
	private TextView titleTv;
	private ImageView actionIv;
	private SliderLayout slider;
	private TextView profitAddTv;
	private TextView profitTotalTv;
	private TextView investTotalTv;
	private Button investBtn;

	/**
	 * Must run before the other setup steps: setupViews, setupSlider and loadBanners read context,
	 * banners and categoryId.
	 */
	private void initFields() {
		loading = true;
		context = getActivity();
		banners = new ArrayList<BannerEntity>();
		categoryId = "9";
	}

	private void initViews() {
		backIv = (ImageView) rootView.findViewById(R.id.back_iv);
		titleTv = (TextView) rootView.findViewById(R.id.title_tv);
		slider = (SliderLayout) rootView.findViewById(R.id.slider);
		actionIv = (ImageView) rootView.findViewById(R.id.action_iv);
		profitAddTv = (TextView) rootView.findViewById(R.id.shouyi_add_tv);
		profitTotalTv = (TextView) rootView.findViewById(R.id.shouyitotal_tv);
		investTotalTv = (TextView) rootView.findViewById(R.id.touzitotal_tv);
		investBtn = (Button) rootView.findViewById(R.id.touzi_btn);
	}

	/**
	 * actionIv gets its icon but stays invisible, and the user can cancel the loading dialog.
	 */
	private void setupViews() {
		titleTv.setTextSize(10.0F);
		titleTv.setVisibility(View.VISIBLE);
		backIv.setBackgroundResource(R.drawable.logo);
		backIv.setVisibility(View.VISIBLE);
		actionIv.setBackgroundResource(R.drawable.jisuanqi);
		actionIv.setVisibility(View.INVISIBLE);
		loadingDialog = LoadingDialogs.createLoadingDialog(context, "请稍后...");
		loadingDialog.setCancelable(true);
	}

	/**
	 * Clears the existing sliders first, so repeated banner loads replace the slides rather than
	 * append to them. Each slide gets its own BannerClickListener bound to its banner.
	 */
	final void setupSlider() {
		slider.removeAllSliders();
		for (int i = 0; i < banners.size(); i++) {
			final BannerEntity banner = banners.get(i);
			TextSliderView textSliderView = new TextSliderView(context);
			textSliderView.setOnSliderClickListener(new BannerClickListener(this, banner));
			// An image path containing "https" is used as is; any other is appended to a fixed
			// host, so "/img/a.png" becomes that host followed by "/img/a.png".
			textSliderView.setImageUrl(banner.getImage().contains("https") ? banner.getImage()
					: "https://www.loanhub.example" + banner.getImage());
			Bundle b = new Bundle();
			textSliderView.setBundle(b);
			slider.addSlider(textSliderView);
		}
		slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		slider.setPresetTransformer(SliderLayout.Transformer.Default);
	}

	private void bindClicks() {
		actionIv.setOnClickListener(this);
		investBtn.setOnClickListener(this);
	}

	Context context;

	/**
	 * Created along with the fragment, so banner results always come back to this instance.
	 */
	private ResultCallback bannerCallback = new BannerListCallback(this);

	/**
	 * Sent as the category with the advertising request; set in initFields.
	 */
	private String categoryId;
	/**
	 * Shared with BannerListCallback, which replaces its contents before calling setupSlider.
	 */
	List<BannerEntity> banners;

	private void loadBanners() {
		ProjectApi.getInstance().requestAdvertising(this.categoryId, BannerListEntity.class,
				this.bannerCallback);
	}

	private boolean loading;
	private Dialog loadingDialog;

	private void loadIndex() {
		// Without a connection no request is sent and only a toast is shown, so the figures keep
		// their previous values.
		if (NetworkUtils.isConnected(this.context)) {
			if (this.loading) {
			}
			ProjectApi.getInstance().requestIndex(IndexEntity.class, this);
		} else {
			ToastHelper.getInstance().show(this.context, R.drawable.shibai_bai, "请检查网络");
		}
	}

	private void dismissLoading() {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
	}

	/**
	 * Amounts arrive as text with thousands separators: the commas are stripped, and the value is
	 * parsed, rounded up and cast to int. Example: "1,234.01" becomes 1234.01 and then 1235. A
	 * non-numeric string makes parseDouble throw, and values beyond int range saturate at
	 * Integer.MAX_VALUE.
	 */
	private void bindIndexData(IndexEntity result) {
		IndexData data = result.getData();
		profitAddTv.setText(data.getMaxProfit());
		
		int total = (int) Math.ceil(Double.parseDouble(data.getUserInvestAmount()
				.replace(",", "")));
		
		int money = (int) Math.ceil(Double.parseDouble(data.getAmount().replace(",",
				"")));

		// userInvestAmount goes to profitTotalTv and amount goes to investTotalTv.
		profitTotalTv.setText(String.valueOf(total));
		investTotalTv.setText(String.valueOf(money));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView outlives the view it was shown in, and reusing it avoids reloading the banners.
		// It must be detached from its old parent before being returned, because adding a view
		// that already has a parent to the new container would throw.
		if (rootView == null) {
			
			rootView = inflater.inflate(R.layout.homepage_layout, null);
			initFields();
			initViews();
			setupViews();
			bindClicks();
			loadBanners();
		} else {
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
	public void onSuccess(BaseEntity result) {
		// A non-ok result shows the server's description; a null result only closes the loading
		// dialog.
		loading = false;
		dismissLoading();
		if (result != null && result.isOk()) {
			bindIndexData((IndexEntity) result);
		} else if (result != null) {
			ToastHelper.getInstance().show(context, R.drawable.shibai_bai,result.getRespDesc());
		}
	}

	@Override
	public void onFailure(Exception e, String msg) {
		loading = false;
		dismissLoading();
		ToastHelper.getInstance().show(context, R.drawable.shibai_bai, "请求异常,请检查网络或稍后重试");
	}

	private FragmentManager fragmentManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = this.getFragmentManager();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadIndex();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_iv:
			// The calculator opens only when there is a network connection.
			if (NetworkUtils.isConnected(context)) {
				Intent calculatorIntent = new Intent(context, CalculatorActivity.class);
				startActivity(calculatorIntent);
			} else {
				ToastHelper.getInstance().show(context, R.drawable.shibai_bai, "请检查网络");
			}
			break;
		case R.id.touzi_btn:
			Intent intent = new Intent(context, MainTabActivity.class);
			// MainTabActivity reads this 1-based index in onNewIntent, so 2 selects the invest tab
			// at position 1.
			intent.putExtra("index", 2);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
