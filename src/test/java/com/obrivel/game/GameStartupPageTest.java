/*
 * Drives the points login page against the local points server. Registering switches to the phone
 * number view, uploads the default points and stores the user, and saving a number finishes the
 * page. A taken name or a wrong password is refused with a toast. Each text field clears when its
 * right-hand image is tapped.
 */
package com.obrivel.game;

import static com.obrivel.game.PointsSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.obrivel.game.utils.GameConfigs;
import com.obrivel.game.utils.GameUserManager;
import com.obrivel.game.view.GameMEditText;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameStartupPageTest {
	private GameStartupPage page;

	@Before
	public void setUp() throws Exception {
		PointsSupport.startServer();
		// Static settings carry over between tests, and the community test changes default_inte,
		// so the phone number and the default points of 1000 are reset here.
		GameConfigs.mobilePhoneNumber = null;
		new GameSetting(null).setDefaultInte(1000);
	}

	private View root() {
		return page.getWindow().getDecorView();
	}

	/**
	 * Fills the fields found by their hints and clicks the button found by its label. It then runs
	 * the main looper until a visible view shows the answer text. Labels must match exactly,
	 * spaces included.
	 */
	private void send(String name, String password, String button, final String answer) throws Exception {
		PointsSupport.<EditText>find(root(), "用户名").setText(name);
		PointsSupport.<EditText>find(root(), "密  码").setText(password);
		find(root(), button).performClick();
		PointsSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return find(root(), answer) != null;
			}
		});
	}

	@Test
	public void registersUploadsTheDefaultPointsAndSavesThePhoneNumber() throws Exception {
		String name = "page" + System.nanoTime();
		page = Robolectric.setupActivity(GameStartupPage.class);
		// The phone number hint appearing shows that registration succeeded and the page moved on.
		send(name, "secret", "注 册", "手机号码");
		PointsSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "上传积分成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(name, GameUserManager.getUserinfo(page).getUserName());
		PointsSupport.Messages messages = new PointsSupport.Messages();
		GameIntegralUpload.getCurrentInte(page, messages);
		Message total = messages.next();
		assertEquals(1104, total.what);
		// The new user's total equals the default set in setUp, so registering uploaded 1000
		// points.
		assertEquals("1000", total.obj);

		PointsSupport.<EditText>find(root(), "电话号码").setText("13800138000");
		// Saving the number finishes the page and stores the number on the saved user.
		find(root(), "保  存").performClick();
		PointsSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return page.isFinishing();
			}
		});
		assertEquals("13800138000", GameUserManager.getUserinfo(page).getTel());

		// opened again while logged in: the phone page at once, with the saved number
		page = Robolectric.setupActivity(GameStartupPage.class);
		// The field is found by its text, which shows that the saved number was filled in.
		assertEquals("13800138000", PointsSupport.<EditText>find(root(), "13800138000").getText().toString());
	}

	@Test
	public void logsInAndRefusesATakenNameOrAWrongPassword() throws Exception {
		String name = "login" + System.nanoTime();
		page = Robolectric.setupActivity(GameStartupPage.class);
		send(name, "secret", "注 册", "手机号码");
		// Logs out, so the next page opens on the login form again.
		GameUserManager.cleanUserInfo(page);

		page = Robolectric.setupActivity(GameStartupPage.class);
		// Registering the taken name keeps the form on screen, so waiting for its own button ends
		// at once.
		send(name, "other", "注 册", "注 册");
		assertEquals("注册失败，用户名不可用", ShadowToast.getTextOfLatestToast());
		send(name, "wrong", "登 录", "登 录");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// A wrong password leaves no user saved.
		assertTrue(!GameIntegralUpload.hasLogin(page));
		send(name, "secret", "登 录", "手机号码");
		assertTrue(GameIntegralUpload.hasLogin(page));
	}

	@Test
	public void theFieldsClearOnATapOfTheirRightImage() throws Exception {
		page = Robolectric.setupActivity(GameStartupPage.class);
		GameMEditText name = PointsSupport.<GameMEditText>find(root(), "用户名");
		tapClear(name);
		((View) name.getParent()).setPadding(0, 0, 0, 0);
		// Clearing the parent's padding moves the field to left 0, and the wait lets layout run so
		// the tap is tried again at that position.
		PointsSupport.waitFor(() -> name.getLeft() == 0);
		tapClear(name);
		// Logged in and with mobilePhoneNumber preset, the page opens on the phone view showing
		// that number, and that field must clear too.
		PointsSupport.registerAndSave(page, "clear" + System.nanoTime());
		GameConfigs.mobilePhoneNumber = "13900139000";
		page = Robolectric.setupActivity(GameStartupPage.class);
		tapClear(PointsSupport.<GameMEditText>find(root(), "13900139000"));
	}

	/**
	 * Taps the centre of the right compound drawable, index 2 of left, top, right and bottom. For
	 * a 300 px field with a 28 px image, x is 300 - 14 = 286 and y is half the height. A lone
	 * ACTION_UP must leave the field empty.
	 */
	private void tapClear(GameMEditText field) {
		field.setText("13900139000");
		assertNotNull(field.getCompoundDrawables()[2]);
		float x = field.getWidth() - field.getCompoundDrawables()[2].getBounds().width() / 2f;
		long now = SystemClock.uptimeMillis();
		field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, field.getHeight() / 2f, 0));
		assertEquals("", field.getText().toString());
	}
}
