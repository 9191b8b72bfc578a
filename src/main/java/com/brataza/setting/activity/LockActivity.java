/*
 * Gesture-lock screen that either records a new pattern or checks one against the stored pattern.
 * onCreate inflates the layout and finds the views. It then reads the "what" extra as the mode (0
 * create, 1 verify), reads the "where" extra as the origin, and loads the saved pattern. The mode
 * is applied first to the surrounding views and then to the lock view, together with a matching
 * completion listener. In verify mode, origin 100 keeps the greeting, avatar and
 * forgot/switch-account links hidden.
 */
package com.brataza.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.app.ui.AppBaseActivity;
import com.brataza.user.activity.FindDealPwdActivity;
import com.brataza.user.activity.LoginAcitivity;
import com.brataza.util.AppManager;
import com.brataza.widgets.CircleImageView;
import com.brataza.widgets.lock.view.CustomLockView;

public class LockActivity extends AppBaseActivity {
	Context context;

	TextView warnView;
	CircleImageView avatarView;
	private TextView helloView,ignoreView,forgetView,switchView;
	CustomLockView lockView;
	
	private int action = -1;//初始值：-1，创建密码：0，输入密码：1
	/**
	 * Caller tag from the "where" extra; only 100 is treated specially, and -1 means the extra was
	 * absent.
	 */
	int origin = -1;
	/**
	 * Stored pattern loaded in onCreate; only verify mode passes it on as the expected sequence.
	 */
	private int[] gesturePattern;
	
	private void applyAction(int what){
		switch (what) {
		case 0:
			avatarView.setVisibility(View.GONE);
			helloView.setVisibility(View.GONE);
			ignoreView.setVisibility(View.VISIBLE);
			// The skip link gets its listener only in create mode.
			ignoreView.setOnClickListener(this);
			break;
		case 1:
			warnView.setText("请绘制解锁密码");
		
			// The personal greeting and account links appear only when the screen was not opened
			// with origin 100.
			if(origin!=100){
				avatarView.setVisibility(View.VISIBLE);
				helloView.setText("hi,"+AppPrefs.getInstance2().getUsername());
				helloView.setVisibility(View.VISIBLE);
				forgetView.setVisibility(View.VISIBLE);
				switchView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	private void applyLockMode(int what){
		switch (what) {
		case 0:
			// Both modes pass a limit of 4 error attempts to the lock view.
			lockView.setErrorTimes(4);
			lockView.setStatus(0);
			lockView.setShow(true);//设置模式  
			lockView.setOnCompleteListener(new SetPatternListener(this));  
			break;
		case 1:
			// Hands the saved pattern to the lock view for comparison; only verify mode does this.
			lockView.setmIndexs(gesturePattern);
			lockView.setErrorTimes(4);
			lockView.setStatus(1);
			lockView.setShow(true);//验证模式  
			lockView.setOnCompleteListener(new VerifyPatternListener(this));  
			break;
		default:
			break;
		}
	}
	
	private void initViews(){
		warnView=(TextView) findViewById(R.id.tvWarn);
		ignoreView=(TextView) findViewById(R.id.ignoe);
		forgetView=(TextView) findViewById(R.id.wangji_tv);
		switchView=(TextView) findViewById(R.id.qiehuan_tv);
		lockView=(CustomLockView) findViewById(R.id.cl);
		// The lock view writes its prompts into this warning text view.
		lockView.setTv(warnView);
		avatarView=(CircleImageView) findViewById(R.id.customerImg);
		helloView=(TextView) findViewById(R.id.hello_tv);
		
		//添加点击事件
		switchView.setOnClickListener(this);
		forgetView.setOnClickListener(this);
	}
	
	@Override
	protected void initLayout() {
	}

	@Override
	protected void preInit() {
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initOthers() {
	}

	@Override
	protected void releaseResources() {
	}
	
	@Override
	public void onClick(View v){
		super.onClick(v);
		switch (v.getId()){
		case R.id.ignoe:
			finish();
			break;
		case R.id.wangji_tv:
			Intent intent=new Intent(currentActivity,FindDealPwdActivity.class);
			// Both outgoing screens receive "where" 1001 so they can tell they were opened from
			// the lock screen.
			intent.putExtra("where", 1001);
			startActivity(intent);
			break;
		case R.id.qiehuan_tv:
			// Clears stored user data before opening login, so switching account starts signed
			// out.
			AppManager.clearUserData();
			Intent loginIntent=new Intent(currentActivity,LoginAcitivity.class);
			loginIntent.putExtra("where", 1001);
			startActivity(loginIntent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.user_loginlock_layout);
		
		initViews();
		//获取启动此activity的意图类型
		action=getIntent().getIntExtra("what",-1);
		origin=getIntent().getIntExtra("where", -1);
		gesturePattern = AppPrefs.getInstance2().getHandPswd();
		// applyAction updates visibility and the prompt, then applyLockMode arms the lock view; an
		// unknown action such as -1 matches neither switch and leaves both unconfigured.
		applyAction(action);
		applyLockMode(action);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets the lock view free its resources when the activity is destroyed.
		lockView.release();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With origin 100, or with mode 0 or 1, the screen finishes and the key also reaches
			// the default handler. With any other mode, e.g. -1 with origin -1, returning true
			// swallows the key and the screen stays.
			if (origin==100) {
		         finish();
		    } else {
		    	if (action == 0) {
					finish();
				} else if (action == 1) {
					finish();
				}else {
					return true;
				}
			}
		};
		return super.onKeyDown(keyCode, event);
	}
}
