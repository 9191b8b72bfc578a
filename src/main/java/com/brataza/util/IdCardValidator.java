/*
 * Checks an identity number by recomputing its check character from a weighted sum modulo 11. A
 * 15-digit number is first widened to 18 characters. validate returns "" for a valid number and an
 * error message otherwise.
 */
package com.brataza.util;

public class IdCardValidator {
	
	// 每位加权因子
	private final int power[] = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8,
			4, 2, 1 };
	private final int verCode[] = { 1, 0, 88, 9, 8, 7, 6, 5, 4, 3, 2 };

	private String createVerifyCode(String cardId) {
		String code = cardId.substring(0, 17);
		int cardNoSum = 0;
		int j = 17;
		int[] c = new int[j];
		for (int i = 0; i < j; i++) {
			c[i] = Integer.parseInt(code.substring(i, i + 1));
		}
		for (int i = 0; i < j; i++) {
			cardNoSum = cardNoSum + power[i] * c[i];
		}
		int remainder = cardNoSum % 11;
		// A remainder of 2 yields "X". Any other remainder picks its character from verCode.
		return remainder == 2 ? "X" : String.valueOf(verCode[remainder]);
	}

	public String validate(String cardId) {
		
		String message = "身份证号有误，请核对后重新输入";
		// Input that does not match either length pattern skips the checks and gets the message.
		if (cardId.matches("\\d{15}|\\d{17}[\\d,X]")) {
			if (cardId.length() == 15) {
				cardId = upgradeTo18(cardId);
				if(cardId.length() != 18)
				{
					return message;
				}
			}
				

			if (!cardId.substring(17, 18).equals(createVerifyCode(cardId))){
				return message;
			}else{
				message = "";
			}
		}
		return message;
	}

	public String upgradeTo18(String cardId) {
		// Inserts "19" after the sixth digit. For example, a 15-digit number becomes its first six
		// digits, then "19", then its last nine, which is 17 digits before the check character is
		// appended.
		String code = cardId.substring(0, 6) + "19"
				+ cardId.substring(6, 15);
		String verCode = createVerifyCode(code);
		code += verCode;
		return code;
	}
}
