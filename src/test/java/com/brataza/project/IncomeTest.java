/*
 * Checks the expected-income screen, opened from a project's detail, and the income calculator,
 * both reading from the local server that TestSupport.server() starts before each test. yuan()
 * turns a money label into a number so values are compared within half a fen. The empty-amount and
 * lone-point cases must each raise a new "请填写金额" toast rather than compute anything.
 */
package com.brataza.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brataza.TestSupport;
import com.brataza.app.R;
import com.brataza.project.activity.CalculatorActivity;
import com.brataza.project.activity.ExceptedActivity;
import com.brataza.project.activity.ProjectDeataiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Expected income from a project's detail, and the income calculator (started by intent).
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

	@Before
	public void startServer() {
		TestSupport.server();
	}

	private static double yuan(TextView view) {
		// Strips 元 and thousands commas, e.g. "1,075.00元" becomes 1075.0.
		return Double.parseDouble(view.getText().toString().replace("元", "").replace(",", ""));
	}

	@Test
	public void expectedIncomePerUnitIsWhatTenThousandEarns_anEmptyAmountOrALonePointIsAskedFor() {
		// Declared outside the loop so the empty-amount checks run on the last screen opened, that
		// of 1008.
		ExceptedActivity expected = null;
		// 30 天; 3 月 with a 2% reward; 1 年 with a 1% reward (each repaying the principal at the end)
		for (String borrid : new String[] { "1012", "1011", "1008" }) {
			ProjectDeataiActivity detail = InvestTest.detail(borrid);
			String earns = ((TextView) detail.findViewById(R.id.wanyuanshouyi_tv)).getText().toString()
					.replace("每投1万元获利息", "").replace("元", "");
			detail.findViewById(R.id.shuoming_ly).performClick();
			expected = Robolectric.buildActivity(ExceptedActivity.class, shadowOf(detail).getNextStartedActivity())
					.setup().get();
			TextView interest = (TextView) expected.findViewById(R.id.lixi_tv);
			// With the default principal of 10000, the interest must equal the detail's per-10000
			// figure, and principal plus interest must equal that sum.
			assertEquals(borrid, Double.parseDouble(earns), yuan(interest), 0.005);
			assertEquals(borrid, 10000 + yuan(interest), yuan((TextView) expected.findViewById(R.id.benxi_tv)), 0.005);
		}
		((EditText) expected.findViewById(R.id.amount_et)).setText("");
		expected.findViewById(R.id.jisuan_btn).performClick();
		assertEquals("请填写金额", TestSupport.latestToast());
		// The count is taken first, so the check after the lone point proves a new toast appeared
		// rather than the earlier one being read again.
		int toasts = ShadowToast.shownToastCount();
		((EditText) expected.findViewById(R.id.amount_et)).setText(".");
		expected.findViewById(R.id.jisuan_btn).performClick();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("请填写金额", TestSupport.latestToast());
	}

	@Test
	public void calculatorWorksOutTheLatestCreditProjectAndOpensIt() {
		CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
		TextView rate = (TextView) calculator.findViewById(R.id.nianhua_tv);
		// The rate is filled only after the project loads asynchronously, so the test waits for
		// non-empty text.
		TestSupport.waitFor(() -> rate.getText().length() > 0);
		// 信用标 by default: of the ten latest projects the last such is 1004, 9.5% + 1% for 4 months.
		assertEquals("9.5%+1%", rate.getText().toString());
		((EditText) calculator.findViewById(R.id.amount_et)).setText(".");
		calculator.findViewById(R.id.calculator_btn).performClick();
		assertEquals("请填写金额", TestSupport.latestToast());
		((EditText) calculator.findViewById(R.id.amount_et)).setText("10000");
		calculator.findViewById(R.id.calculator_btn).performClick();
		// 10000 × (9.5% + 1%) / 12 × 4 months = 10000 × 0.105 / 3 = 350.
		assertEquals(350, yuan((TextView) calculator.findViewById(R.id.lixi_tv)), 0.005);
		// The calculator's invest link must open the detail of the project it calculated, here
		// 1004.
		calculator.findViewById(R.id.touzi_tv).performClick();
		Intent next = shadowOf(calculator).getNextStartedActivity();
		assertEquals(ProjectDeataiActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1004", next.getStringExtra("borrid"));
	}
}
