/*
 * Each test publishes a version on the server, builds the main tabs, waits until their update
 * check is answered and looks for the update dialog owned by that activity. The server keeps the
 * published version, so the After method restores 1.1 with no force for later tests.
 */
package com.brataza.homepage.avtivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Process;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.server.LendingServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The main tabs check the version part by part: a newer one offers the update, forced when marked,
 * and then back does not close it; the same version shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

	@After
	public void restoreSeedVersion() {
		LendingServer.get().publishVersion("1.1", "0");
	}

	/** The update offer of the main tabs once their check is answered, or null. */
	private static Dialog checkWith(String verno, String isforce) {
		TestSupport.server().publishVersion(verno, isforce);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// updateChecked turns true once the check is answered, so a null result afterwards means
		// no offer was shown, not that it was still pending.
		TestSupport.waitFor(() -> main.updateChecked);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			Context owner = dialog.getContext();
			// A dialog's context can wrap the activity, for example in a themed context;
			// unwrapping finds the owner, so dialogs left by activities built earlier in the test
			// are skipped.
			while (owner instanceof ContextWrapper && owner != main) {
				owner = ((ContextWrapper) owner).getBaseContext();
			}
			// The title view tells the update dialog apart from other dialogs the tabs may show.
			if (owner == main && dialog.findViewById(R.id.update_title_tv) != null) {
				return dialog;
			}
		}
		return null;
	}

	@Test
	public void onlyANewerVersionOffersTheUpdate() {
		// 1.0 shows nothing while 1.0.1 shows the offer, so a third part alone is enough to make a
		// version newer.
		assertNull(checkWith("1.0", "0"));
		assertNotNull(checkWith("1.0.1", "0"));
		Dialog dialog = checkWith("1.2", "0");
		assertEquals("1. 新增债权转让\n2. 修复已知问题",
				((TextView) dialog.findViewById(R.id.colock_content)).getText().toString());
		// Cancel on a plain update closes the dialog and leaves the process running.
		dialog.findViewById(R.id.calcel_btn).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void aForcedUpdateLeavesOnlyUpdatingOrQuitting() {
		Dialog forced = checkWith("1.2", "1");
		// Back is ignored on a forced update, and its cancel button kills the process instead of
		// just closing the dialog.
		forced.onBackPressed();
		assertTrue(forced.isShowing());
		forced.findViewById(R.id.calcel_btn).performClick();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
