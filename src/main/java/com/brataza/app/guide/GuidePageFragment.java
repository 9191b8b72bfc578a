/*
 * Shows one page of the first-run guide from a layout resource. Only the page with index 4 wires
 * up its enter button. That button clears the show-guide flag in AppPrefs, opens MainTabActivity
 * and finishes the hosting activity. The layout and index are kept in the arguments, and onCreate
 * reads them back before onCreateView inflates.
 */
package com.brataza.app.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brataza.app.R;
import com.brataza.app.prefs.AppPrefs;
import com.brataza.homepage.avtivity.MainTabActivity;

public class GuidePageFragment extends Fragment {

	private int layoutRes;

	private View rootView;

	private Button enterButton;

	private int pageIndex;

	/**
	 * For the system, which re-creates the pages after a rotation or a restore; onCreate reads the
	 * layout and position back from the arguments.
	 */
	public GuidePageFragment() {
	}

	public GuidePageFragment(int layoutRes, int pageIndex) {
		this.layoutRes = layoutRes;
		this.pageIndex = pageIndex;
		// The fields set above are lost when the system re-creates the fragment. The argument
		// bundle is kept, so it carries both values.
		Bundle args = new Bundle();
		args.putInt("layoutRes", layoutRes);
		args.putInt("pageIndex", pageIndex);
		setArguments(args);
	}

	final void goHome() {
		AppPrefs.getInstance2().setShowGuide(false);
		Intent home = new Intent(getActivity(), MainTabActivity.class);
		startActivity(home);

		// Finishing the hosting activity removes the guide from the back stack, so Back from the
		// main screen does not lead back to it.
		getActivity().finish();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(layoutRes, null);
		// The enter button is looked up only on the page built with index 4. The other layouts are
		// never searched for R.id.liji_btn.
		if(pageIndex==4){
			enterButton=(Button)rootView.findViewById(R.id.liji_btn);
			enterButton.setOnClickListener(new GuideButtonListener(this));
		}
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutRes = getArguments().getInt("layoutRes");
		pageIndex = getArguments().getInt("pageIndex");
	}
}
