package com.drateno.sdk.game.instance.manage;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the registered singletons so that they can be destroyed together.
 */
public class YgInstanceManage {
	private static YgInstanceManage instance;
	private Map<String, YgIinstanceManage> mManages = new HashMap<String, YgIinstanceManage>();

	public static YgInstanceManage getInstance() {
		if (instance == null) {
			instance = new YgInstanceManage();
		}
		return instance;
	}

	public void addManage(String name, YgIinstanceManage manage) {
		mManages.put(name, manage);
	}

	/**
	 * Destroys every registered instance and forgets them.
	 */
	public void destroyAllInstance() {
		for (YgIinstanceManage manage : mManages.values()) {
			manage.destroyInstance();
		}
		mManages.clear();
	}
}
