/*
 * Builds a state-dependent background from up to four drawables, one each for pressed, focused,
 * normal and disabled.
 */
package com.obrivel.game.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class GameItemView extends View {
	public GameItemView(Context context) {
		super(context);
	}

	/**
	 * 
	 * @param normal
	 *            正常显示界面
	 * @param selected
	 *            获得焦点状态
	 * @param pressed
	 *            按下状态
	 * @param disable
	 *            禁用
	 * @return 各状态组合成的背景
	 */
	public static StateListDrawable createBackground(Drawable normal, Drawable selected,
			Drawable pressed, Drawable disable) {
		// StateListDrawable uses the first entry whose states match, so the order below matters.
		// EMPTY_STATE_SET matches every state, which makes the disabled drawable the fallback for
		// any state the earlier entries miss. A null drawable simply adds no entry.
		StateListDrawable bg = new StateListDrawable();
		if (pressed != null) {
			bg.addState(View.PRESSED_ENABLED_STATE_SET, pressed);
		}
		if (selected != null) {
			bg.addState(View.ENABLED_FOCUSED_STATE_SET, selected);
			bg.addState(View.FOCUSED_STATE_SET, selected);
		}
		if (normal != null) {
			bg.addState(View.ENABLED_STATE_SET, normal);
		}
		if (disable != null) {
			bg.addState(View.EMPTY_STATE_SET, disable);
		}

		return bg;
	}

}
