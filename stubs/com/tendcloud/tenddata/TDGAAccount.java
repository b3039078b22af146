// Stand-in for the TalkingData game analytics account: each report is one log line under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Setters only log at error level and keep nothing, unlike the real TalkingData SDK, which uploads
 * them.
 */
public class TDGAAccount {
	public enum AccountType { REGISTERED }

	public enum Gender { UNKNOW }

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.e("TalkingData", "TDGAAccount.setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	private void report(String what, Object value) {
		Log.e("TalkingData", "TDGAAccount." + what + " " + accountId + " " + value);
	}

	public void setAccountType(AccountType type) {
		report("setAccountType", type);
	}

	public void setAccountName(String name) {
		report("setAccountName", name);
	}

	public void setLevel(int level) {
		report("setLevel", level);
	}

	public void setGender(Gender gender) {
		report("setGender", gender);
	}

	public void setAge(int age) {
		report("setAge", age);
	}

	public void setGameServer(String server) {
		report("setGameServer", server);
	}
}
