/*
 * Everything runs in start: shadow the telephony service, open the launcher activity, pump the
 * main looper until the splash finishes, then open each activity started next. open builds and
 * prints a screen; texts and collect turn its visible view tree into one line.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.example.getphone.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, and does the host's part: a China Mobile SIM, the
 * launcher activity, the splash's timed steps, each started intent followed to its activity, then
 * the Unity script's calls. Prints each screen reached. Not a test: run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// 46000 is an operator code: MCC 460 with MNC 00.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46000");
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800138000");
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Takes the first MAIN/LAUNCHER match in this package; with none, get(0) throws.
		ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Activity screen = open(launcher.setClassName(app, info.activityInfo.name));
		// the splash's timed steps: each posts the next one
		String shown = texts(screen);
		while (!screen.isFinishing()) {
			// Runs the next queued main-looper task, delayed or not, without real waiting.
			shadowOf(Looper.getMainLooper()).runOneTask();
			// Prints only when the visible texts change, and not for a screen that has just
			// finished.
			if (!screen.isFinishing() && !shown.equals(texts(screen))) {
				shown = texts(screen);
				System.out.println("screen " + screen.getClass().getName() + ":" + shown);
			}
		}
		// getNextStartedActivity gives the intent the splash started; open turns it into the next
		// screen.
		screen = open(shadowOf(screen).getNextStartedActivity());
		MainActivity.instance();
		MainActivity.GameStartupPage();
		System.out.println("getNativePhoneNumber: " + MainActivity.getNativePhoneNumber());
		// Expects the calls above to have started an activity; with none the intent is null and
		// open fails.
		open(shadowOf(screen).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup runs create, start, post-create, resume and visible, so the views exist and are
		// attached before texts reads them.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("screen " + type.getName() + ":" + texts(activity));
		return activity;
	}

	private static String texts(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		return texts.toString();
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// EditText is tested first because it is a TextView too; it prints as [hint: text].
		if (view instanceof EditText) {
			texts.append(" [").append(((EditText) view).getHint()).append(": ").append(((EditText) view).getText()).append(']');
		} else if (view instanceof TextView) {
			texts.append(" \"").append(((TextView) view).getText()).append('"');
		} else if (!(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() == 0) {
			// Views with no text of their own, leaves or empty groups, print as <SimpleName>, e.g.
			// <ImageView>.
			texts.append(" <").append(view.getClass().getSimpleName()).append('>');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
