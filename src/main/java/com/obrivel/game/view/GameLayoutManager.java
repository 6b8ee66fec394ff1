/*
 * Builds two screens in code, a user-login form and a phone-number form, each as an inner page
 * class whose create() constructs every widget, stores it in a public field and returns the root
 * LinearLayout. Both pages stack the same parts top to bottom: a title bar, a shadow strip, a
 * progress block hidden with GONE, and a ScrollView holding the form. The fields stay null until
 * create() runs, so a caller builds the page before wiring listeners or showing the progress
 * block. Sizes are given in dp and converted by dip2px, backgrounds are fetched by name from
 * GameImageManager, and view ids come from one static counter.
 */
package com.obrivel.game.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class GameLayoutManager extends View {

	public static final String TAG = "LayoutManager";
	public static DisplayMetrics metric = new DisplayMetrics();
	/**
	 * Used to construct every widget and, in dip2px, to read the screen density; the inner page
	 * classes reach it through the enclosing instance.
	 */
	private Context context;

	public GameLayoutManager(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Multiplies by the display density and rounds half away from zero: at density 1.5, 50dp gives
	 * 75.0 + 0.5, truncated to 75px; 7dp gives 10.5 + 0.5 = 11px; and -7dp gives -10.5 - 0.5,
	 * truncated to -11px.
	 */
	public int dip2px(float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
	}

	/**
	 * Static, so it is shared by every instance and both page classes and is never reset; each
	 * create() call takes new, increasing ids, 10 for one login page and 9 for one phone page.
	 */
	public static int id = 0;

	/**
	 * Increments before returning, so the first id handed out is 1 rather than 0.
	 */
	private int generateId() {
		id++;
		return id;
	}

	/**
	 * Inner rather than static, so it needs an enclosing GameLayoutManager for context, dip2px and
	 * generateId and is created as outer.new Login_Page().
	 */
	public class Login_Page {
		public LinearLayout root;
		public LinearLayout title;
		public TextView title_tv;
		public ImageView title_shadow;

		public LinearLayout layout_progress;
		public ProgressBar progress;
		public TextView status;
		
		public ScrollView scroll_form;
		public LinearLayout layout_form;
		public GameMEditText email;
		public GameMEditText password;
		public LinearLayout layout_button;
		public Button login;
		public Button signin;
		
		/**
		 * One LayoutParams instance is handed to title, title_tv, title_shadow and layout_form, so
		 * they share it, and editing it after create() changes all four.
		 */
		public LayoutParams params_height_wrap=new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		/**
		 * Shared in the same way by the login and signin buttons.
		 */
		public LayoutParams params_wrap=new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		/**
		 * Builds the children first and attaches them bottom-up, so each container is complete
		 * before it joins root; the silenced deprecation warning is for setBackgroundDrawable.
		 */
		@SuppressWarnings("deprecation")
		public View create(){
			// 根结点布局
			root=new LinearLayout(context);
			LinearLayout.LayoutParams params_root=new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			root.setLayoutParams(params_root);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setGravity(Gravity.CENTER_HORIZONTAL);

			title=new LinearLayout(context);
			title.setLayoutParams(params_height_wrap);
			title.setGravity(Gravity.CENTER);
			title.setBackgroundDrawable(GameImageManager.getInstance().getDrawable(
					"game_sdk_title_bg", context));
			title.setOrientation(LinearLayout.VERTICAL);
			title.setId(generateId());
			
			title_tv=new TextView(context);
			title_tv.setLayoutParams(params_height_wrap);
			title_tv.setGravity(Gravity.CENTER);
			title_tv.setText("用户登录");
			title_tv.setTextColor(Color.WHITE);
			title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			title_tv.setShadowLayer(1f, 0f, 1f, Color.BLACK);
			title_tv.setId(generateId());
			
			//同时将标题加入到titlebar
			title.addView(title_tv);
			
			// Holds no image, only the shadow background, so under WRAP_CONTENT its height comes
			// from that drawable.
			title_shadow=new ImageView(context);
			title_shadow.setLayoutParams(params_height_wrap);
			title_shadow.setBackgroundDrawable(GameImageManager.getInstance().getDrawable(
					"game_sdk_title_bg_shadow", context));
			
			layout_progress=new LinearLayout(context);
			LinearLayout.LayoutParams params_layout_progress=
					new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			// Leaves 50dp between the shadow and the spinner once the block is shown.
			params_layout_progress.topMargin = dip2px(50);
			layout_progress.setLayoutParams(params_layout_progress);
			layout_progress.setGravity(Gravity.CENTER_HORIZONTAL);
			layout_progress.setOrientation(LinearLayout.VERTICAL);
			layout_progress.setId(generateId());
			
			// The third argument selects the platform's large spinner style.
			progress=new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
			LinearLayout.LayoutParams params_progress=
					new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			params_progress.topMargin = dip2px(8);
			progress.setLayoutParams(params_progress);
			progress.setId(generateId());
			
			// Styled with the medium text appearance and left empty on this page, so the caller
			// supplies the message.
			status=new TextView(context, null, android.R.attr.textAppearanceMedium);
			LinearLayout.LayoutParams params_status=
					new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			params_status.bottomMargin=dip2px(16);
			status.setLayoutParams(params_status);
			status.setGravity(Gravity.CENTER);
			status.setId(generateId());
			
			layout_progress.addView(progress);
			layout_progress.addView(status);
			// GONE takes no space, so the form sits right under the shadow until the caller makes
			// the block visible.
			layout_progress.setVisibility(View.GONE);
			
			scroll_form=new ScrollView(context);
			// MATCH_PARENT height lets the scroll view fill whatever root has left below the
			// title, shadow and progress block.
			LinearLayout.LayoutParams params_scroll_form=
					new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			params_scroll_form.topMargin = dip2px(20);
			scroll_form.setLayoutParams(params_scroll_form);
			scroll_form.setVerticalScrollBarEnabled(false);
			scroll_form.setId(generateId());
			
			layout_form=new LinearLayout(context);
			layout_form.setLayoutParams(params_height_wrap);
			// 16dp of padding on every side; the full-width children below sit inside it.
			layout_form.setPadding(dip2px(16), dip2px(16), dip2px(16), dip2px(16));
			layout_form.setOrientation(LinearLayout.VERTICAL);
			layout_form.setGravity(Gravity.CENTER_HORIZONTAL);
			
			email=new GameMEditText(context);
			// Fixed at 50dp tall, the same as password, so both fields share a height whatever
			// their text size.
			LinearLayout.LayoutParams params_email=
					new LayoutParams(LayoutParams.MATCH_PARENT,dip2px(50));
			email.setLayoutParams(params_email);
			email.setHint("用户名");
			email.setMaxLines(1);
			email.setSingleLine(true);
			email.setId(generateId());
			
			password=new GameMEditText(context);
			LinearLayout.LayoutParams params_password=new LayoutParams(
					LayoutParams.MATCH_PARENT,dip2px(50));
			params_password.topMargin = dip2px(10);
			password.setLayoutParams(params_password);
			password.setHint("密  码");
			password.setMaxLines(1);
			password.setSingleLine(true);
			password.setId(generateId());
			// Marks the field as a text password for the keyboard, while the transformation method
			// on the next line masks the characters drawn on screen.
			password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
			password.setTransformationMethod(PasswordTransformationMethod.getInstance());
			
			layout_button=new LinearLayout(context);
			LinearLayout.LayoutParams params_layout_button=
					new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			params_layout_button.topMargin = dip2px(14);
			layout_button.setLayoutParams(params_layout_button);
			layout_button.setOrientation(LinearLayout.HORIZONTAL);
			// RIGHT together with CENTER_VERTICAL pushes both buttons against the right edge of
			// the full-width row.
			layout_button.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			
			login=new Button(context);
			login.setLayoutParams(params_wrap);
			// 22dp of left and right padding widens the wrap-content button; top and bottom
			// padding are set to zero.
			login.setPadding(dip2px(22), 0, dip2px(22), 0);
			login.setGravity(Gravity.CENTER);
			login.setText("登 录");
			login.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			login.setId(generateId());
			
			signin=new Button(context);
			signin.setLayoutParams(params_wrap);
			signin.setPadding(dip2px(22), 0, dip2px(22), 0);
			signin.setGravity(Gravity.CENTER);
			signin.setText("注 册");
			signin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			signin.setId(generateId());
			
			// Added in this order, login sits to the left of signin inside the right-aligned row.
			layout_button.addView(login);
			layout_button.addView(signin);
			
			layout_form.addView(email);
			layout_form.addView(password);
			layout_form.addView(layout_button);
			
			// A ScrollView takes a single child, so the whole form goes in as one LinearLayout.
			scroll_form.addView(layout_form);
			
			// This order fixes the vertical stacking in root: title, shadow, progress block, then
			// form.
			root.addView(title);
			root.addView(title_shadow);
			root.addView(layout_progress);
			root.addView(scroll_form);
			
			return root;
		}
		
	}
	
	/**
	 * Same layout as Login_Page, but the title bar is a RelativeLayout so a next image can sit at
	 * its right edge, and the form takes a phone number.
	 */
	public class InputTelPage {
		public LinearLayout root;
		public RelativeLayout title;
		public TextView title_tv;
		public ImageView next;
		public ImageView title_shadow;

		public LinearLayout layout_progress;
		public ProgressBar progress;
		public TextView status;
		
		public ScrollView scroll_form;
		public LinearLayout layout_form;
		public GameMEditText tel;
		public TextView prompt;
		public Button save;
		
		/**
		 * Shared by title_shadow and layout_form on this page, so editing it changes both.
		 */
		public LayoutParams params_height_wrap=new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		public LayoutParams params_wrap=new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		@SuppressWarnings("deprecation")
		public View create(){
			// 根结点布局
			root=new LinearLayout(context);
			LinearLayout.LayoutParams params_root=new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			root.setLayoutParams(params_root);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setGravity(Gravity.CENTER_HORIZONTAL);

			title=new RelativeLayout(context);
			RelativeLayout.LayoutParams params_title=new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			title.setLayoutParams(params_title);
			title.setBackgroundDrawable(GameImageManager.getInstance().getDrawable(
					"game_sdk_title_bg", context));
			title.setId(generateId());
			
			title_tv=new TextView(context);
			RelativeLayout.LayoutParams params_title_tv=
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			// CENTER_IN_PARENT centres the title across the whole bar, whatever the width of the
			// next image.
			params_title_tv.addRule(RelativeLayout.CENTER_IN_PARENT);
			title_tv.setLayoutParams(params_title_tv);
			title_tv.setGravity(Gravity.CENTER);
			title_tv.setText("手机号码");
			title_tv.setTextColor(Color.WHITE);
			title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			title_tv.setShadowLayer(1f, 0f, 1f, Color.BLACK);
			title_tv.setId(generateId());
			
			//同时将标题加入到titlebar
			title.addView(title_tv);
			
			next=new ImageView(context);
			RelativeLayout.LayoutParams params_next=
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Pins the next image to the right edge of the bar; being added after title_tv, it is
			// drawn on top where the two overlap.
			params_next.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			next.setLayoutParams(params_next);
			next.setImageDrawable(GameImageManager.getInstance().getDrawable("game_sdk_btn_next", context));
			next.setId(generateId());
			
			title.addView(next);
			
			title_shadow=new ImageView(context);
			title_shadow.setLayoutParams(params_height_wrap);
			title_shadow.setBackgroundDrawable(GameImageManager.getInstance().getDrawable(
					"game_sdk_title_bg_shadow", context));
			
			layout_progress=new LinearLayout(context);
			LinearLayout.LayoutParams params_layout_progress=
					new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			params_layout_progress.topMargin = dip2px(50);
			layout_progress.setLayoutParams(params_layout_progress);
			layout_progress.setGravity(Gravity.CENTER_HORIZONTAL);
			layout_progress.setOrientation(LinearLayout.VERTICAL);
			layout_progress.setId(generateId());
			
			progress=new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
			LinearLayout.LayoutParams params_progress=
					new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			params_progress.topMargin = dip2px(8);
			progress.setLayoutParams(params_progress);
			progress.setId(generateId());
			
			status=new TextView(context, null, android.R.attr.textAppearanceMedium);
			LinearLayout.LayoutParams params_status=
					new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			params_status.bottomMargin=dip2px(16);
			status.setLayoutParams(params_status);
			status.setGravity(Gravity.CENTER);
			status.setId(generateId());
			// Unlike the login page, the status text is preset to the saving message, so showing
			// the block needs no further text.
			status.setText("保存中");
			
			layout_progress.addView(progress);
			layout_progress.addView(status);
			layout_progress.setVisibility(View.GONE);
			
			scroll_form=new ScrollView(context);
			LinearLayout.LayoutParams params_scroll_form=
					new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			params_scroll_form.topMargin = dip2px(20);
			scroll_form.setLayoutParams(params_scroll_form);
			scroll_form.setVerticalScrollBarEnabled(false);
			scroll_form.setId(generateId());
			
			layout_form=new LinearLayout(context);
			layout_form.setLayoutParams(params_height_wrap);
			layout_form.setPadding(dip2px(16), dip2px(16), dip2px(16), dip2px(16));
			layout_form.setOrientation(LinearLayout.VERTICAL);
			layout_form.setGravity(Gravity.CENTER_HORIZONTAL);
			
			tel=new GameMEditText(context);
			LinearLayout.LayoutParams params_tel=
					new LayoutParams(LayoutParams.MATCH_PARENT,dip2px(50));
			tel.setLayoutParams(params_tel);
			tel.setHint("电话号码");
			// TYPE_CLASS_PHONE requests a phone dial pad rather than a full keyboard.
			tel.setInputType(InputType.TYPE_CLASS_PHONE);
			tel.setMaxLines(1);
			tel.setSingleLine(true);
			tel.setId(generateId());
			
			//设置字体描述
			prompt=new TextView(context);
			LinearLayout.LayoutParams params_prompt=
					new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			// This 8dp bottom margin adds to save's 8dp top margin, leaving a 16dp gap between the
			// notice and the button.
			params_prompt.bottomMargin=dip2px(8);
			prompt.setLayoutParams(params_prompt);
			prompt.setGravity(Gravity.LEFT);
			// The notice says winners are phoned within ten working days after the event ends, and
			// that a prize lost to a wrong or missing number is not sent again.
			prompt.setText("*活动结束10个工作日内，我们将通过电话形式联系获奖用户，请保证您提供的手机号码的准确性。如因手机号码错误或未填写造成的奖品无法发放，将不再予以补发。");
			
			save=new Button(context);
			LinearLayout.LayoutParams params_layout_button=
					new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			params_layout_button.topMargin = dip2px(8);
			// These margins add to layout_form's 16dp padding, so save is inset 32dp from each
			// side of the form while tel is inset 16dp.
			params_layout_button.leftMargin = dip2px(16);
			params_layout_button.rightMargin = dip2px(16);
			save.setLayoutParams(params_layout_button);
			save.setGravity(Gravity.CENTER);
			save.setText("保  存");
			save.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			save.setId(generateId());
			
			// The add order sets the vertical order: field, then notice, then button.
			layout_form.addView(tel);
			layout_form.addView(prompt);
			layout_form.addView(save);
			
			scroll_form.addView(layout_form);
			
			root.addView(title);
			root.addView(title_shadow);
			root.addView(layout_progress);
			root.addView(scroll_form);
			
			return root;
		}
		
	}
}
