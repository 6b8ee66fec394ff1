/*
 * Adapts the community interface to a points-upload service, with most overrides left empty.
 * showRankPage and the not-logged-in branch of submitScore fill a GameSetting and open
 * GameStartupPage. The logged-in branch of submitScore uploads the score and turns each result
 * code into a toast. notifyChallengeOver reports a score to the stored challenge listener only
 * while isChallenging is set, then clears that flag.
 */
package com.drateno.sdk.game.community;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.obrivel.game.GameIntegralUpload;
import com.obrivel.game.GameSetting;
import com.obrivel.game.GameStartupPage;
import com.obrivel.game.utils.GameConfigs;
import com.drateno.sdk.game.Drateno4GameChallengeListener;

public class YgCommunityAdapterCMMM extends YgCommunityAdapterBase {
    private int mPkId;
    private int mPkType;
    private boolean isChallenging = false;
    private Drateno4GameChallengeListener mChallengeListener;

    @Override
    public void showCommunity(Activity activity) {
    }

    @Override
    public void showPKPage(Activity activity) {
    }

    @Override
    public void showRankPage(Activity activity, String leaderboard) {
        // Sets empty name and unit, paging at 10 entries and a default of 1000 points, then opens
        // the startup page; the leaderboard argument is not read.
        GameSetting setting = new GameSetting(activity);
        setting.setInteName("");
        setting.setInteUnit("");
        setting.setWhetherPaged(true);
        setting.setPageSize(10);
        setting.setDefaultInte(1000);//默认的积分

        activity.startActivity(new Intent(activity, GameStartupPage.class));
    }

    @Override
    public void showFriendPage(Activity activity) {
    }

    @Override
    public void showAchievementPage(Activity activity) {
    }

    @Override
    public void showCirclePage(Activity activity) {
    }

    @Override
    public void submitScore(final Activity activity, String leaderboard, int score) {
        // The leaderboard string must parse as an integer or a NumberFormatException is thrown;
        // integer division by 60 then floors it, so "150" gives 2 and "30" gives 0, which the
        // clamp raises to 1.
        int custom =Integer.valueOf(leaderboard) / 60;
        if (custom<1) {
            custom=1;
        }
        Log.i("lyy", "submitScore   leaderboard : " + leaderboard + "   score : " + score+"    : "+ custom);




        // A logged-in user gets a direct upload of score with custom; otherwise the startup page
        // opens with the score as its default points.
        if (GameIntegralUpload.hasLogin(activity)) {
            // The no-argument Handler binds to the calling thread's Looper, so submitScore must
            // run on a thread that has one, and the toasts are shown there; codes not listed are
            // ignored.
            GameIntegralUpload.upload(activity, score, custom, new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case GameConfigs.NETWORK_ERROR:
                            Toast.makeText(activity, "没有网络", Toast.LENGTH_SHORT).show();
                            break;
                        case GameConfigs.UPLOAD_FAIL:
                            Toast.makeText(activity, "上传积分失败", Toast.LENGTH_SHORT).show();
                            break;
                        case GameConfigs.UPLOAD_SUCCESS:
                            Toast.makeText(activity, "上传积分成功", Toast.LENGTH_SHORT).show();
                            break;
                        case GameConfigs.GET_INTE_SUCCESS:
                            // GET_INTE_SUCCESS carries the current points as a String in msg.obj.
                            String inte = (String) msg.obj;
                            Toast.makeText(activity, "当前登录用户积分：" + inte, Toast.LENGTH_SHORT).show();
                            break;
                        case GameConfigs.GET_INTE_FAIL:
                            Toast.makeText(activity, "查询积分失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }

            });

        } else {
            // Same settings as showRankPage except that the submitted score replaces 1000 as the
            // default points.
            GameSetting setting = new GameSetting(activity);
            setting.setInteName("");
            setting.setInteUnit("");
            setting.setWhetherPaged(true);
            setting.setPageSize(10);
            setting.setDefaultInte(score);//默认的积分

            activity.startActivity(new Intent(activity, GameStartupPage.class));
        }
    }

    @Override
    public void openAchievement(final Activity activity, String achievement) {
        // Parsing throws NumberFormatException when the looked-up id is not numeric; the parsed
        // value is not kept.
        String achieveId = this.getAchieveId(activity, achievement);
        Integer.parseInt(achieveId);
    }

    @Override
    public void showMoreGamesPage(Activity activity) {
    }

    /**
     * Opens the URL through ACTION_VIEW; startActivity throws ActivityNotFoundException when no
     * app can handle it.
     */
    private void startWebPage(Activity activity, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }

    @Override
    public void showRecommendGamePage(Activity activity) {
    }

    @Override
    public void setChallengeListener(Drateno4GameChallengeListener challengeListener) {
        // Kept for notifyChallengeOver, which skips reporting while this is null.
        mChallengeListener = challengeListener;
    }

    @Override
    public void notifyChallengeStart(Activity activity, String challengeId) {
    }

    @Override
    public void notifyChallengeOver(Activity activity, String challengeId, int score) {
        // Reports at most once per active challenge, because the flag is cleared after reporting
        // and later calls fall through.
        if (isChallenging) {
            // With only a default branch, every pk type reports success with a null second
            // argument and the given score.
            switch (mPkType) {
                default:
                    if (isChallenging && mChallengeListener != null) {
                        mChallengeListener.onChallengeFinished(true, null, score);
                    }
                    break;
            }

            isChallenging = false;
        }
    }
}
