/*
 * Round-trips an AcountInfo and a BankCard through UserDao's local storage on the Robolectric
 * application context. Each object is saved, read back with the matching query, and checked field
 * by field.
 */
package com.brataza.user.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brataza.user.entity.AcountInfo;
import com.brataza.user.entity.BankCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {

	@Test
	public void accountAndBankCardAreSavedAndReadBack() {
		UserDao dao = new UserDao(RuntimeEnvironment.getApplication());

		AcountInfo account = new AcountInfo();
		account.setUname("zhangsan");
		account.setUserid("42");
		account.setBalance("1000.00");
		// A stored flag of "1" must read back through getNuoyaAuth as true.
		account.setNuoyaAuth("1");
		dao.saveUserInfo(account);
		AcountInfo stored = dao.queryUserInfo();
		assertEquals("zhangsan", stored.getUname());
		assertEquals("42", stored.getUserid());
		assertEquals("1000.00", stored.getBalance());
		assertTrue(stored.getNuoyaAuth());

		BankCard card = new BankCard();
		card.setCusid("42");
		card.setBankid("7");
		card.setBankname("工商银行");
		card.setCardno("6222000011112222");
		card.setPaytype("2");
		card.setLimit("50000");
		dao.saveBankCard(card);
		// The query selects by pay type "2" and customer id "42", the values set on the card, so
		// exactly the one saved card comes back.
		List<BankCard> cards = dao.queryBankCards("2", "42");
		assertEquals(1, cards.size());
		assertEquals("6222000011112222", cards.get(0).getCardno());
		assertEquals("工商银行", cards.get(0).getBankname());
		assertEquals("50000", cards.get(0).getLimit());
	}
}
