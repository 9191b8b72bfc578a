/*
 * Shows a full-screen share sheet with WeChat chat, WeChat Moments, QQ and cancel targets, sharing
 * one ShareInfo as a web page. The constructor inflates the layout, then reads the WeChat app id
 * and sizes the window, then finds the views and binds this class as their click listener. Each
 * click first dismisses the sheet, then picks a target: the WeChat targets check the network and
 * then whether WeChat is installed, while QQ checks installation first and then the network. The
 * QQ result comes back through ShareCallback, which reads this popup's context.
 */
package com.brataza.user.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.brataza.app.R;
import com.brataza.widgets.toast.ToastHelper;
import com.solvonia.frame.util.NetworkUtils;
import com.solvonia.frame.util.SocialIds;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SharePopup extends PopupWindow implements View.OnClickListener {

	/**
	 * Package-private so ShareCallback can show toasts on it; the QQ branch also casts it to
	 * Activity.
	 */
	Context context;
	private ShareInfo shareInfo;
	/**
	 * 微信id
	 */
	private String appId;

	private Button cancelButton;

	private View qqShareView;
	private View weixinShareView;
	private View pengyouquanShareView;

	private View contentView;
	private View popupLayout;

	private Tencent qqApi;

	/**
	 * The order matters: setContentView must run before findViews, which reads contentView, and
	 * initWindow must run before any share, since it sets appId. The context must be an Activity
	 * for the QQ share to work.
	 */
	public SharePopup (Context context, Tencent qqApi, ShareInfo shareInfo) {
		super(context);
		this.context = context;
		this.qqApi = qqApi;
		this.shareInfo = shareInfo;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.share_popup, null);
		setContentView(contentView);

		initWindow();
		findViews();
		bindClickListeners();

	}

	/**
	 * 构造一个唯一的请求Id
	 *
	 * @param type 分享的类型, 图片—img 文字—text 网页—webpage
	 * @return transaction
	 */
	@SuppressWarnings("unused")
	private String buildTransaction (final String type) {
		// Gives the type followed by the current time in milliseconds, e.g. "webpage" plus the
		// millisecond count; two calls in the same millisecond give the same id.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	private void shareToWeixin (int wxScene) {
		IWXAPI wxApi = WXAPIFactory.createWXAPI(context, appId);

		// When WeChat is not installed, no request is built and only the toast in the else branch
		// is shown.
		if (wxApi.isWXAppInstalled()) {// 判断微信是否安装
			wxApi.registerApp(appId);


		WXWebpageObject webpage = new WXWebpageObject();
		// getUrl adds the site prefix to relative links and needs a non-null url.
		webpage.webpageUrl = shareInfo.getUrl();
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareInfo.getTitle();
		msg.description = shareInfo.getSummary();
		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.logo_icon);
		// Passing true recycles the decoded logo once it is compressed, so thumb must not be used
		// after this line.
		msg.thumbData = bitmapToBytes(thumb, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// WXSceneSession sends to a chat, WXSceneTimeline posts to Moments; onClick picks the
		// scene from the tapped view.
		req.scene = wxScene;
		wxApi.sendReq(req);}
		else{
			ToastHelper.getInstance().show(context, R.drawable.shibai_bai,"没有安装微信");
		}
	}

	private void shareToQQ (final View v) {
		Bundle params = new Bundle();
		// The share type, title, summary, target link, image link and app name go to the SDK in
		// this Bundle.
		params.putInt("req_type", 1);
		params.putString("title",
				shareInfo.getTitle());
		params.putString("summary",
				shareInfo.getSummary());

		params.putString("targetUrl",
				shareInfo.getUrl());
		params.putString("imageUrl",
				"https://www.lending.example/images/www/article/1414219037000_2275.jpg");
		params.putString("appName", "示例应用");
		// The cast throws ClassCastException unless the popup was built with an Activity context.
		qqApi.shareToQQ((Activity) context, params,   new ShareCallback(this));

	}

	/**
	 * 把bitmap转成PNG字节数组
	 *
	 * @param bmp         要转换的图片
	 * @param needRecycle 转换后是否回收图片
	 * @return PNG字节数组
	 */
	public static byte[] bitmapToBytes (final Bitmap bmp,
	                                    final boolean needRecycle) {
		// Compresses the whole bitmap as PNG into memory; for PNG the quality value 100 is ignored
		// by Android, since the format is lossless.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			// Recycling happens after compress and before the bytes are read, so the returned
			// array is unaffected, but the caller's bitmap can no longer be drawn.
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			// A failure to close is only printed; the bytes were already copied into result, so
			// they are still returned.
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 初始化界面
	 */
	private void initWindow () {

		appId = SocialIds.getWeixinId();

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Both sizes match the parent, so popupLayout covers the screen and a tap outside the
		// buttons reaches onClick through it.
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setBackgroundDrawable(new BitmapDrawable(null, ""));
	}

	/**
	 * Find views
	 */
	private void findViews () {
		qqShareView = contentView.findViewById(R.id.QQ_share);
		weixinShareView = contentView.findViewById(R.id.weixin_share);
		pengyouquanShareView = contentView.findViewById(R.id.pengyouquan_share);
		cancelButton = (Button) contentView.findViewById(R.id.cancel_btn);
		popupLayout = contentView.findViewById(R.id.share_pop_layout);
	}

	/**
	 * Bind click listeners
	 */
	private void bindClickListeners () {

		qqShareView.setOnClickListener(this);
		weixinShareView.setOnClickListener(this);
		pengyouquanShareView.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		popupLayout.setOnClickListener(this);
	}

	@SuppressLint("SdCardPath")
	private boolean isQQInstalled () {

		// Treats QQ as installed only if its package data directory exists at this fixed path.
		File file = new File("/data/data/" + "com.tencent.mobileqq");

		return file.exists();
	}

	protected void showNetworkError () {
		ToastHelper.getInstance().show(context, R.drawable.shibai_bai, context
				.getResources().getString(R.string.please_check_network));
	}

	@Override
	public void onClick (final View v) {
		// None of the views bound in bindClickListeners has the id share_bottom, so each of their
		// clicks dismisses the sheet before acting.
		if (v.getId() != R.id.share_bottom) {
			dismiss();
		}
		switch (v.getId()) {
			case R.id.weixin_share:
				if (NetworkUtils.isNetworkAvailable(context)) {
					shareToWeixin(SendMessageToWX.Req.WXSceneSession);
				} else {
					showNetworkError();
				}
				break;
			case R.id.pengyouquan_share:
				if (NetworkUtils.isNetworkAvailable(context)) {
					shareToWeixin(SendMessageToWX.Req.WXSceneTimeline);
				} else {
					showNetworkError();
				}
				break;
			case R.id.QQ_share:

				// QQ checks installation before the network, while the WeChat branches check the
				// network first and installation inside shareToWeixin.
				if (isQQInstalled()) {
					if (NetworkUtils.isNetworkAvailable(context)) {
						shareToQQ(null);
					} else {
						showNetworkError();
					}

				} else {
					ToastHelper.getInstance().show(context, R.drawable.shibai_bai,"没有安装手机QQ");
				}
				break;
			case R.id.cancel_btn:
				dismiss();
				break;
			// A tap on popupLayout lands here and only dismisses the sheet.
			default:
				break;
		}
	}
}
