/*
 * Each setter writes straight into a static GameConfigs field, so values are process-wide, shared
 * by every GameSetting instance, and overwritten by the latest call. No input is validated.
 */
package com.obrivel.game;

import android.content.Context;

import com.obrivel.game.utils.GameConfigs;

/**
 * 积分墙的设置类
 */
public class GameSetting {
	private Context mContext;

	public GameSetting(Context context) {
		this.mContext = context;
	}

	/**
	 * 设置每一页展示的数目
	 */
	public void setPageSize(int pageSize) {
		// Zero or negative sizes are stored unchanged.
		GameConfigs.page_size = pageSize;
	}

	/**
	 * 是否分页
	 * 
	 * @param paging
	 *            false为不分页
	 */
	public void setWhetherPaged(boolean paging) {
		GameConfigs.paging = paging;
	}

	/**
	 * 是否按自定义参数排序
	 * 
	 * @param sortByParameter
	 *            true按自定义参数排序
	 */
	public void sortByCustomParameter(boolean sortByParameter) {
		GameConfigs.sortByParameter = sortByParameter;
	}

	/**
	 * 设置手机号
	 */
	public void setMobiNum(String mobiNum) {
		GameConfigs.mobilePhoneNumber = mobiNum;
	}

	/**
	 * 设置积分名字
	 */
	public void setInteName(String name) {
		GameConfigs.inteName = name;
	}

	/**
	 * 设置积分单位
	 */
	public void setInteUnit(String unit) {
		GameConfigs.inteUnit = unit;
	}

	/**
	 * 设置默认的积分
	 */
	public void setDefaultInte(int defaultInte) {
		GameConfigs.default_inte = defaultInte;
	}
}
