/*
 * Walks the bind-card form's three-level region picker, one activity per level, each built from
 * the intent the level before started, and checks that the form shows the three picks once
 * resumed. A second test reads the region store directly through RegionDao: every city under every
 * top-level region must have children, and the city total must match.
 */
package com.brataza.user.region.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.brataza.app.R;
import com.brataza.user.activity.AddCardsActivity;
import com.brataza.user.region.data.RegionDao;
import com.brataza.user.region.model.RegionEntity;
import com.brataza.widgets.contactlist.view.ContactItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The region picker of the bind-card form over the regions the app ships: province, city, district. */
@RunWith(RobolectricTestRunner.class)
public class RegionPickerTest {

	@Test
	public void picksProvinceCityAndDistrict() {
		ActivityController<AddCardsActivity> form = Robolectric.buildActivity(AddCardsActivity.class).setup();
		form.get().findViewById(R.id.province_ly).performClick();
		// Each level is built from the intent its predecessor started, so it gets the extras that
		// carry the chosen parent.
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class, shadowOf(form.get()).getNextStartedActivity()).setup().get();
		assertEquals(34, first.regions.size());
		pick(first.findViewById(R.id.listview), first.regions, "广东省");
		SecondActivity second = Robolectric.buildActivity(SecondActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
		assertEquals(21, second.regions.size());
		// A city without counties in the national code list still leads on to its towns.
		pick(second.findViewById(R.id.listview), second.regions, "东莞市");
		ThreeActivity three = Robolectric.buildActivity(ThreeActivity.class, shadowOf(second).getNextStartedActivity()).setup().get();
		pick(three.findViewById(R.id.listview), three.regions, "虎门镇");
		// The last level starts the form again rather than returning a result, and the form shows
		// the picks only after it resumes.
		assertEquals(AddCardsActivity.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());

		form.pause().resume();
		assertEquals("广东省", ((TextView) form.get().findViewById(R.id.shengfen_tv)).getText().toString());
		assertEquals("东莞市", ((TextView) form.get().findViewById(R.id.chengshi_tv)).getText().toString());
		assertEquals("虎门镇", ((TextView) form.get().findViewById(R.id.quyu_tv)).getText().toString());
	}

	@Test
	public void everyCityHasDistricts() {
		RegionDao dao = new RegionDao(RuntimeEnvironment.getApplication());
		int cities = 0;
		for (ContactItem province : dao.loadTopLevelRegions()) {
			// Top-level items come back typed as ContactItem and are cast to RegionEntity for
			// their id.
			for (RegionEntity city : dao.loadRegionsByParent(((RegionEntity) province).getRegionId())) {
				// The city's name is the failure message, so an empty city is named.
				assertFalse(city.getRegionName(), dao.loadRegionsByParent(city.getRegionId()).isEmpty());
				cities++;
			}
		}
		// The total guards against the store loading only part of its data.
		assertEquals(351, cities);
	}

	private static void pick(ListView list, List<? extends ContactItem> regions, String name) {
		for (int i = 0; i < regions.size(); i++) {
			if (regions.get(i).getDisplayName().equals(name)) {
				// No row view is passed, and position i serves as both position and id.
				list.performItemClick(null, i, i);
				return;
			}
		}
		// An unlisted name fails with that name rather than picking a wrong row.
		throw new AssertionError(name + " not listed");
	}
}
