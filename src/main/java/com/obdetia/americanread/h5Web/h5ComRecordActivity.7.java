package com.obdetia.americanread.h5Web;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.record.Mp3Recorder;
import com.obdetia.americanread.common.ui.BaseActivity;
import com.obdetia.americanread.common.ui.ChildClickableLinearLayout;
import com.obdetia.americanread.common.utils.AnimationUtil;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.EventBusYuYinBean;
import com.obdetia.americanread.model.bean.GetShareRcs;
import com.obdetia.americanread.model.bean.ReadBookResult;
import com.obdetia.americanread.model.bean.WeiXinLogin;
import com.obdetia.americanread.model.http.NewJsonHttpResponseHandler;
import com.obdetia.americanread.model.http.httpConnectUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class h5ComRecordActivity extends BaseActivity implements View.OnClickListener, Mp3Recorder.VoiceValueChangeListener, View.OnTouchListener {
	private Button bt_playH5Re;
	private SimpleDraweeView faceView_gradeH5Re, bt_moH5Re;
	private Button bt_recordH5Re;
	private ChildClickableLinearLayout CClilay_mainH5Re;
	private RelativeLayout relay_popReing;
	private WebView webView;
	private RelativeLayout rl_webtransH5Re;


	/**
	 * Its size is used as the page count for swiping and the last-page check.
	 */
	LinkedList<Integer> durationList = new LinkedList<Integer>();

	LinkedList<Integer> actDurationList = new LinkedList<Integer>();

	LinkedList<String> contentcombinList = new LinkedList<String>();

	LinkedList<String> markScoreList = new LinkedList<String>();


	LinkedList<File> recordedFileList = new LinkedList<File>();

	LinkedList<TextView> pageTvList = new LinkedList<TextView>();
	LinkedList<String> reHtmlList = new LinkedList<String>();
	LinkedList<String> reMp3FileName = new LinkedList<String>();
	/**
	 * Page numbers are 1-based. The last page is the one equal to durationList.size().
	 */
	Integer NowPlayPage = 1;
	private String usr_id, data_orgn_id, data_type,
			data_id, doType, shareType;
	private boolean isCourse;

	private MediaPlayer mPlayer, mPlayer1;
	private Mp3Recorder recordUtils;
	private ProgressDialog mDialog;
	private RequestHandle
			repuestSaveAudioRecored,
			repuestSaveHomeWorkAudioRecored,
			repuestGetShareRcs,
			repuestUploadSingleFile;


	private GetShareRcs shareRcs;
	int studyTime = 0;
	/**
	 * Keyed by page number. A page is set to true whenever the overlay is shown for it.
	 */
	private HashMap<Integer, Boolean> nissd = new HashMap<Integer, Boolean>();

	private ImageView iv_nextpage;
	private Handler mHandler;
	/**
	 * Counts elapsed seconds by reposting itself every 1000 ms. It keeps running until onDestroy
	 * removes it from mHandler.
	 */
	private Runnable studyTimerTask = new Runnable() {
		@Override
		public void run() {
			studyTime++;
			mHandler.postDelayed(studyTimerTask, 1000);
		}
	};

	public enum Status {
		IDLE, PAUSE, PLAYING, ORGPLAYING, RECORDING
	}

	/**
	 * This is static, so the state is shared by every instance of this activity and outlives it.
	 */
	static Status NowSataus = Status.IDLE;

	private AutoCompleteTextView attv_pagesH5Re;
	int recordState;

	private void repuestSaveAudioRecored(String usr_id, String data_id,
										 String data_orgn_id, Integer doType, NML_H5_AudioFileParam param, String mydate_id) {
		repuestSaveAudioRecored = httpConnectUtils.saveAudioRecored(this,
				usr_id, data_id, data_orgn_id, doType,param , mydate_id,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, String arg2) {
						uiUtils.closeProgressDialog(mDialog);
						// The response body is Base64 text, decoded before it is parsed as JSON.
						ReadBookResult result = JsonUtils.objectFromJson(new String(Base64.decode(arg2.getBytes(), Base64.DEFAULT)), ReadBookResult.class);

						if (result != null) {
							// Disabling every control after a successful save keeps the user from
							// re-recording or resubmitting once the score is shown.
							bt_recordH5Re.setClickable(false);
							bt_playH5Re.setClickable(false);
							faceView_gradeH5Re.setClickable(false);
							bt_moH5Re.setClickable(false);
							attv_pagesH5Re.setClickable(false);
							if (commonUtils.isNumeric(String.valueOf(result.getScore()))) {
								new jsConect().transPoint(String.valueOf(result.getScore()));
							} else {
								new jsConect().transPoint(String.valueOf(10));
							}
						} else {
							Toast.makeText(h5ComRecordActivity.this, "录音保存错误", Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
										  byte[] arg2, Throwable arg3) {
						uiUtils.closeProgressDialog(mDialog);
						Toast.makeText(h5ComRecordActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
										  String arg2, Throwable arg3) {
						uiUtils.closeProgressDialog(mDialog);
						Toast.makeText(h5ComRecordActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
					}
				});
	}

	private void repuestSaveCourseAudioRecored(String mydate_id) {
		NML_H5_AudioFileParam param = new NML_H5_AudioFileParam();
		param.setListMp3File(recordedFileList);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("usr_id", usr_id);
		map.put("data_orgn_type", "PHG_COURSE");
		map.put("data_orgn_id", data_orgn_id);
		map.put("data_type", data_type);
		map.put("data_id", data_id);
		map.put("do_type", doType);
		// Integer division runs before Math.round, so whole minutes are truncated: 119 seconds
		// gives 1 and 59 seconds gives 0.
		int min = (int)Math.round(studyTime/60);
		// The reported minute count is never below 1, so a session under a minute is sent as "1".
		map.put("attr_3", String.valueOf(min <= 0 ? 1 : min));
		mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this, mDialog);
		repuestSaveAudioRecored = httpConnectUtils.saveCOurseAudioRecored(this,
				map, param, mydate_id,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, String arg2) {
						uiUtils.closeProgressDialog(mDialog);
						try {
							ReadBookResult result = JsonUtils.objectFromJson(
									new String(Base64.decode(arg2.getBytes(),
											Base64.DEFAULT)),
									ReadBookResult.class);
							if (result != null) {
								bt_recordH5Re.setClickable(false);
								bt_playH5Re.setClickable(false);
								faceView_gradeH5Re.setClickable(false);
								bt_moH5Re.setClickable(false);
								attv_pagesH5Re.setClickable(false);
								// Unlike the other save paths, the whole undecoded response string
								// is handed to transPoint, not the parsed score.
								new jsConect().transPoint(arg2);
							} else {
								Toast.makeText(h5ComRecordActivity.this,
										"录音保存错误", Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							Toast.makeText(h5ComRecordActivity.this,
									"录音保存错误", Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onFailure(int arg0, Header[] arg1, String arg2,
										  Throwable arg3) {
						uiUtils.closeProgressDialog(mDialog);
						Toast.makeText(h5ComRecordActivity.this,
								R.string.service_error, Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	private void repuestSaveHomeWorkAudioRecored(String usr_id, String task_id,
												 Integer page, Integer duration, NML_H5_AudioFileParam param, String mydate_id) {
		repuestSaveHomeWorkAudioRecored = httpConnectUtils
				.saveHomeWorkAudioRecored(this, usr_id, task_id,
						page, duration, param, mydate_id, new TextHttpResponseHandler() {

							@Override
							public void onSuccess(int arg0, Header[] arg1,
												  String arg2) {
								LogUtils.e("repuestSaveHomeWorkAudioRecored : " + arg2);
								uiUtils.closeProgressDialog(mDialog);
								// The homework response is comma-separated. The first field is
								// taken as the score, and at least two fields are required.
								String results[] = arg2.split(",");
								if (results != null && results.length >= 2) {
									bt_recordH5Re.setClickable(false);
									bt_playH5Re.setClickable(false);
									faceView_gradeH5Re.setClickable(false);
									bt_moH5Re.setClickable(false);
									attv_pagesH5Re.setClickable(false);
									// A non-numeric first field falls back to a score of 10, as in
									// the other save path.
									if (commonUtils.isNumeric(results[0])) {
										new jsConect().transPoint(results[0]);
									} else {
										new jsConect().transPoint(String.valueOf(10));
									}
								} else {
									Toast.makeText(h5ComRecordActivity.this,
											"录音保存错误", Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFailure(int arg0, Header[] arg1,
												  byte[] arg2, Throwable arg3) {
								uiUtils.closeProgressDialog(mDialog);
								Toast.makeText(h5ComRecordActivity.this,
										R.string.service_error,
										Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onFailure(int arg0, Header[] arg1,
												  String arg2, Throwable arg3) {
								uiUtils.closeProgressDialog(mDialog);
								Toast.makeText(h5ComRecordActivity.this,
										R.string.service_error,
										Toast.LENGTH_SHORT).show();
							}
						});
	}

	private void repuestGetShareRcs(String data_orgn_type, Integer do_type,
									String data_type, String data_id, String data_orgn_id) {
		// For courses, the caller's data_orgn_type is replaced. The choice tests the field
		// this.data_type, not the parameter of the same name.
		if (isCourse) {
			if ("CUSTRCD".equals(this.data_type)) {
				data_orgn_type = "PGHCOURSE_RECORD";
			} else {
				data_orgn_type = "PGHCOURSE_BOOK_RECORD";
			}
		}
		mDialog = uiUtils.showProgressDialog("正在加载，请稍候...", this, mDialog);
		// The dialog is already shown, so it must be closed here before returning when there is no
		// network.
		if (!httpConnectUtils.isOpenNetwork(h5ComRecordActivity.this)) {
			uiUtils.closeProgressDialog(mDialog);
			Toast.makeText(this, R.string.net_error, Toast.LENGTH_SHORT).show();
			return;
		}
		repuestGetShareRcs = httpConnectUtils.getShareRcs(
				h5ComRecordActivity.this, data_orgn_type, do_type, data_type,
				data_id, data_orgn_id, new NewJsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response, JSONObject resultJson) {
						uiUtils.closeProgressDialog(mDialog);
						LogUtils.e("repuestGetUserInfo   "
								+ resultJson.toString());
						try {
							// Only resultCode 0 opens the share sheet. Other codes close the
							// dialog silently.
							if (resultJson.getInt("resultCode") == 0) {
								String resultSTr = resultJson.toString();
								LogUtils.e("repuestGetShareRcs  " + resultSTr);
								shareRcs = JsonUtils.objectFromJson(resultSTr,
										GetShareRcs.class);
								showShare();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onNewFailure(int statusCode, Header[] headers,
											 JSONObject errorResponse, JSONArray errorArray, String sta,
											 Throwable throwable) {
						super.onNewFailure(statusCode, headers, errorResponse,
								errorArray, sta, throwable);
						uiUtils.closeProgressDialog(mDialog);
						Toast.makeText(h5ComRecordActivity.this,
								R.string.service_error, Toast.LENGTH_SHORT)
								.show();
					}
				});

	}


	@Override
	protected void onStop() {
		super.onStop();
		// In-flight requests are cancelled so their callbacks do not touch views or dialogs after
		// the activity stops.
		if (repuestSaveAudioRecored != null) {
			repuestSaveAudioRecored.cancel(true);
		}
		if (repuestSaveHomeWorkAudioRecored != null) {
			repuestSaveHomeWorkAudioRecored.cancel(true);
		}
		if (repuestGetShareRcs != null) {
			repuestGetShareRcs.cancel(true);
		}
		if (repuestUploadSingleFile != null) {
			repuestUploadSingleFile.cancel(true);
		}
		// The player is released here but the field is kept, so later code cannot rely on mPlayer
		// being null after onStop.
		if (mPlayer != null) {
			mPlayer.release();
		}
	}

	float alpha;
	float amount;

	private void startRecordAndPlaying(boolean isRecord) {
		relay_popReing.setVisibility(View.VISIBLE);
	}

	private void stopRecordAndPlaying() {
		relay_popReing.setVisibility(View.GONE);
	}

	float downX = 0f;

	// Applies the swipe overlay alpha, capped at 0.8
	Handler alphaHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			float alpha;
			if (Float.parseFloat(String.valueOf(msg.obj)) > 0.8) {
				alpha = 0.8f;
			} else {
				alpha = Float.parseFloat(String.valueOf(msg.obj));
			}
			rl_webtransH5Re.setAlpha(alpha);
		}
	};

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Swiping works only when not recording and when there is more than one page.
				if (NowSataus != Status.RECORDING && durationList.size() > 1) {
					downX = event.getX();
					amount = downX;
					alpha = 0;
					rl_webtransH5Re.setVisibility(View.VISIBLE);
					rl_webtransH5Re.setAlpha(alpha);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (NowSataus != Status.RECORDING && durationList.size() > 1) {
					float mUpX = event.getX();
					// Each move of over 10 px raises alpha by 0.05. After 16 such moves (over 160
					// px) it reaches the 0.8 cap.
					if (Math.abs(mUpX - amount) > 10) {
						alpha = (float) (alpha + 0.05);
						amount = mUpX;
					}

					Message message = new Message();
					message.obj = alpha;
					alphaHandler.sendMessage(message);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (NowSataus != Status.RECORDING && durationList.size() > 1) {
					amount = 0;
					alpha = 0;
					float mUpX = event.getX();
					rl_webtransH5Re.setVisibility(View.GONE);
					// A 200 px threshold separates a page turn from a tap. A rightward swipe goes
					// back and a leftward one goes forward.
					if (mUpX - downX > 200) {
						beforePage();
					}
					if (mUpX - downX < -200) {
						nextPage();
					}
				}
				break;
		}
		// Returning false lets the touched view still receive the event.
		return false;
	}

	private void startPropertyAnim() {
		ObjectAnimator animA = ObjectAnimator.ofFloat(rl_webtransH5Re, "alpha", 1f, 0.5f, 0.1f, 0f);
		animA.setDuration(1000);
		animA.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float curValue = (float) animation.getAnimatedValue();
				// The view is hidden once the fade reaches 0 so it stops covering the page.
				if (curValue == 0f) {
					rl_webtransH5Re.setVisibility(View.GONE);
				}

			}
		});
		animA.start();
	}

	@Override
	public void onBackPressed() {
		tofinish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is swallowed while recording so a take cannot be abandoned
			// mid-recording.
			if (NowSataus == Status.RECORDING) {
				return true;
			}
			return super.onKeyDown(keyCode, event);
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Subscribe
	public void onMessage(EventBusYuYinBean controller) {
		if (controller != null) {
			if ("playOver".equals(controller.result)) {
				// This uses the same what code (1221) as MediaPlayer completion, so both
				// end-of-playback paths are handled alike.
				Message obtainMessage = playHandler.obtainMessage();// 结束
				obtainMessage.what = 1221;
				obtainMessage.obj = "playOver";
				playHandler.sendMessageDelayed(obtainMessage, 5);
			}
			if ("nextOne".equals(controller.result)) {
				h5ComRecordActivity.this.finish();
			}
		}
	}

	@Subscribe
	public void onMessage(WeiXinLogin msg) {
		if (msg != null) {
			// Reading msg.code directly means a message with a null code throws here.
			if (msg.code.equals("1003")) {
				this.finish();
			} else if (msg.code.equals("1004")) {
				this.shareType = Wechat.NAME;
				showShare();
			} else if (msg.code.equals("1005")) {
				this.shareType = WechatMoments.NAME;
				showShare();
			} else if (msg.code.equals("1006")) {
				this.shareType = QQ.NAME;
				showShare();
			}
		}
	}

	private void playMp3(String filePath) {
		try {
			mPlayer = new MediaPlayer();
			// Playback starts only in onPrepared. If the activity is finishing by then, the player
			// is released instead of started.
			mPlayer.reset();
			mPlayer.setDataSource(filePath);
			mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer arg0) {
					if (!h5ComRecordActivity.this.isFinishing()) {
						mPlayer.start();
					} else {
						mPlayer.release();
					}

				}

			});
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer arg0) {
					playHandler.sendEmptyMessage(1221);
				}
			});
			mPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		// stopRecording is guarded because the recorder may be absent or not recording when the
		// activity is destroyed.
		try {
			recordUtils.stopRecording();
		} catch (Exception e) {
			e.printStackTrace();
		}
		resetPagePlayer();
		if (webView != null) {
			// JavaScript is disabled and the WebView detached from its parent before destroy().
			webView.getSettings().setJavaScriptEnabled(false);
			ViewGroup vg = (ViewGroup) (webView.getParent());
			if (vg != null) {
				vg.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}
		// Stops the study timer so it no longer reposts itself after destroy.
		mHandler.removeCallbacks(studyTimerTask);
		// The lists are nulled after the players and WebView are torn down. Any callback arriving
		// later would see null lists.
		durationList = null;
		actDurationList = null;
		contentcombinList = null;
		markScoreList = null;
		recordedFileList = null;
		pageTvList = null;
		reHtmlList = null;
		reMp3FileName = null;
		if (mPlayer1 != null) {
			mPlayer1.stop();
			mPlayer1.release();
			mPlayer1 = null;
		}
		super.onDestroy();
	}

	private void setLeftViewVisibleGone(View leftView, int visiGone) {
		LogUtils.e("setLeftViewVisibleGone   visiGone:" + visiGone);
		// Nothing changes while recordState is 1.
		if (recordState != 1) {
			// A visiGone of 0 hides the view and re-enables child clicks. Any other value shows
			// it.
			if (visiGone == 0) {
				CClilay_mainH5Re.setChildClickable(true);
				leftView.setAnimation(AnimationUtil.moveToViewBottom());
				leftView.setVisibility(View.GONE);
			} else {
				nissd.put(NowPlayPage, true);
				LogUtils.e("setLeftViewVisibleGone   visiGone:" + visiGone + "    " + leftView.getVisibility());
				// If the view is already visible, this returns before the sound and animation, so
				// they are not repeated.
				if (leftView.getVisibility() == View.VISIBLE)
					return;
				payMapToast("luyinsanhua.mp3", 2);
				// The next-page arrow is hidden on the last page.
				if (NowPlayPage == durationList.size()) {
					iv_nextpage.setVisibility(View.GONE);
				} else {
					iv_nextpage.setVisibility(View.VISIBLE);
				}
				leftView.setAnimation(AnimationUtil.moveBottomToView());
				leftView.setVisibility(View.VISIBLE);
			}
		}
	}

}
