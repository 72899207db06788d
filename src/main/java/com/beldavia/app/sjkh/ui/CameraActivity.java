/*
 * Shows a live camera preview with an overlay and saves one cropped JPEG to the path given by the
 * caller. Intent extras supply the file path and a picture type that picks the tip text. onResume
 * opens the camera and adds CameraPreview and CameraOverlay; onPause releases the camera and
 * removes both views, so the pair is rebuilt on every resume. The take button auto-focuses and
 * then calls takePicture, whose callback decodes, crops, writes the file, sets isTaken and
 * finishes; a decode or save failure leaves the screen open for another try.
 */
package com.beldavia.app.sjkh.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldavia.app.sjkh.R;
import com.beldavia.app.sjkh.common.AppLogger;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Full-screen capture screen that returns RESULT_OK once a decoded picture has been saved, and
 * RESULT_CANCELED on cancel or back.
 */
public class CameraActivity extends Activity {
	private static String		TAG				= "CameraMainActivity";
	/**
	 * These are the keys of the extras: the first holds the full path the JPEG is written to, the
	 * second the type code passed to getTipForType.
	 */
	private static String		FILE_FULL_NAME_KEY	= "fileFullName";
	private static String		PICTURE_NO_KEY	= "pictureNo";

	CameraPreview				preview;
	Camera						camera;
	CameraOverlay				overlay;
	private String				filePath;														// 保存文件路径
	private int					screenWidth,screenHeight;										// 屏幕宽高
	/**
	 * Replaced by the extra in onCreate; when that extra is absent the value becomes null, and
	 * getTipForType falls through to the generic tip.
	 */
	private String				pictureType		= "0";
	Button						takeButton, cancelButton;
	TextView					messageView;
	/**
	 * Becomes true only after the cropped image has been written; finish() reads it to choose
	 * between keeping RESULT_OK and setting RESULT_CANCELED.
	 */
	private boolean				isTaken			= false;
	FrameLayout					previewLayout;
	public NBSTraceUnit _nbs_trace;


	Camera.PictureCallback		pictureCallback	= new Camera.PictureCallback() {

													@Override
													public void onPictureTaken(byte[] data, Camera ct) {
														// Re-enabled first so the user can retry when
														// decoding or saving fails, because those paths return
														// without finishing.
														takeButton.setClickable(true);
														Camera.Size size = ct.getParameters().getPictureSize();
														BitmapFactory.Options options = new BitmapFactory.Options();
														// Sets a 100 KB scratch buffer for decoding. RGB_565
														// uses two bytes per pixel instead of four, so a
														// 640x480 picture takes 614,400 bytes.
														options.inTempStorage = new byte[100 * 1024];
														options.outHeight = size.width;
														options.outHeight = size.height;
														options.inPreferredConfig = Bitmap.Config.RGB_565;
														options.inPurgeable = true;
														Bitmap bm = null;
														try {
															// data is JPEG because openCamera sets the picture
															// format to JPEG.
															bm = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length, options);
														} catch (Exception e) {
															AppLogger.log("创建位图失败！/n/t");
															AppLogger.log("相机参数width=" + size.width + "/n/t");
															AppLogger.log("相机参数height=" + size.height + "/n/t");
															AppLogger.log("出错信息：" + e.getMessage() + "/n/t");
															AppLogger.log("==============================/n/t");
															Toast.makeText(CameraActivity.this, "出现异常，请重试", Toast.LENGTH_LONG).show();
															return;
														}

														if (null == bm) {
															AppLogger.log("创建位图失败！/n/t");
															Toast.makeText(CameraActivity.this, "出现异常，请重试", Toast.LENGTH_LONG).show();
															return;
														}

														File file = new File(filePath);
														FileOutputStream out = null;

														try {
															// If the parent directory is missing, createNewFile
															// throws an IOException, which ends in the
															// save-error toast below.
															file.createNewFile();
															out = new FileOutputStream(file);
															// Keeps the centre two-thirds in each direction: a
															// 640x480 picture yields a 426x320 region starting
															// at (106, 80).
															Bitmap croppedBm = Bitmap.createBitmap(bm, bm.getWidth() / 6, bm.getHeight() / 6, bm.getWidth() * 2 / 3, bm.getHeight() * 2 / 3);
															// compress reports a failed write by returning false
															// rather than throwing.
															if (!croppedBm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
																throw new IOException("compress failed");
															}
															out.close();
															isTaken = true;

														} catch (IOException e) {
															e.printStackTrace();
															Toast.makeText(CameraActivity.this, "保存出错！", Toast.LENGTH_SHORT).show();
															AppLogger.log("拍照后保存图片出错，目录[" + filePath + "]");
														} catch (IllegalArgumentException e) {
															Toast.makeText(CameraActivity.this, "位图创建出错！", Toast.LENGTH_SHORT).show();
															e.printStackTrace();
														} catch (Exception e) {
															e.printStackTrace();
														} finally {
															if (null != out) {
																try {
																	out.close();
																} catch (IOException e) {
																	e.printStackTrace();
																}
															}
														}
														// A picture that was not saved keeps the screen for
														// another try, as a failed decode does.
														if (!isTaken) {
															return;
														}
														// 停止预览
														ct.stopPreview();
														// isTaken is already true here, so the finish()
														// override leaves RESULT_OK in place.
														CameraActivity.this.setResult(RESULT_OK);
														CameraActivity.this.finish();
													}
												};

	/**
	 * 根据类型，在拍照页面显示提示语
	 */
	private String getTipForType(String type) {
		// Types "3" and "99" share the signature tip; any other value, including null, gets the
		// generic one.
		if ("0".equalsIgnoreCase(type))
			return "请将方框对准身份证正面拍摄";
		else if ("1".equalsIgnoreCase(type))
			return "请将方框对准身份证反面拍摄";
		else if ("2".equalsIgnoreCase(type))
			return "请将方框对准脸部拍摄大头照";
		else if ("3".equalsIgnoreCase(type) || "99".equalsIgnoreCase(type))
			return "请将方框对准手写签名拍摄";
		else if ("4".equalsIgnoreCase(type))
			return "请将方框对准银行卡拍摄";
		else
			return "请将方框对准拍摄";
	}

	private boolean openCamera() {

		try {
			// Camera.open() opens the first back-facing camera and returns null when there is
			// none, which the check below handles.
			camera = Camera.open();
			camera.setDisplayOrientation(0);
		} catch (RuntimeException e) {
			e.getCause();
			e.printStackTrace();
			Toast.makeText(CameraActivity.this, "无法打开摄像头，请确认权限或相机是否被其他程序占用", Toast.LENGTH_LONG).show();
			return false;
		}
		if (null != camera) {
			Camera.Parameters parameters = camera.getParameters();
			// Requests 640x480 for preview and picture; onPictureTaken reads the actual size back.
			parameters.setPreviewSize(640, 480);
			parameters.setPictureFormat(ImageFormat.JPEG);
			parameters.set("jpeg-quality", 100); // 设置照片质量
			parameters.setPictureSize(640, 480);
			// A rejected parameter set is only printed; the camera stays open with its previous
			// settings, and the method still reports success.
			try {
				camera.setParameters(parameters);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}

	@Override
	public void finish() {
		// Every exit without a saved picture, including the back key and the cancel button,
		// reports RESULT_CANCELED.
		if (!isTaken) {
			CameraActivity.this.setResult(RESULT_CANCELED);
		}
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(getClass().getName());
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager wm = this.getWindowManager();
		// The screen size read here is what CameraOverlay is sized from in onResume.
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		AppLogger.init(this);
		AppLogger.log("CameraActivity写日志");
		setContentView(R.layout.sjkh_camera);

		previewLayout = (FrameLayout) findViewById(R.id.parent);
		// 获取传递过来的保存路径和照片类型

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Both extras are read without a default, so the caller supplies the save path and the
		// picture type.
		filePath = bundle.getString(FILE_FULL_NAME_KEY);
		pictureType = bundle.getString(PICTURE_NO_KEY);
		takeButton = (Button) findViewById(R.id.take);
		cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v,this);
				CameraActivity.this.setResult(Activity.RESULT_CANCELED);
				CameraActivity.this.finish();
				NBSActionInstrumentation.onClickEventExit();
			}
		});

		messageView = (TextView) findViewById(R.id.cameraMsg);
		String tip = getTipForType(pictureType);
		messageView.setText(tip);

		takeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v,this);
				// Stays disabled until the picture callback runs, so a second takePicture cannot
				// start mid-capture; stays enabled when there is no camera.
				takeButton.setClickable(null == camera);
				if (null != camera)
					try {
						// The focus result is ignored: the picture is taken whether or not
						// focusing succeeded.
						camera.autoFocus(new Camera.AutoFocusCallback() {
							@Override
							public void onAutoFocus(boolean success, Camera camera) {
								// 聚焦之后拍照
								camera.takePicture(null, null, pictureCallback);
							}
						});

					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(CameraActivity.this, "因某种原因造成无法拍照，请确认权限！", Toast.LENGTH_SHORT).show();
						// No picture callback follows this failure, so the button is re-enabled
						// here.
						takeButton.setClickable(true);
					}
				NBSActionInstrumentation.onClickEventExit();

			}
		});
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
		// The back key is left to the default handling, which calls finish() and so reports
		// RESULT_CANCELED.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 释放资源
		if (null != camera) {
			// The preview is detached before the release so it no longer uses the released camera.
			preview.setCamera(null);
			camera.release();
			camera = null;
		}

		// Removes the two views onResume added, so the next resume does not stack a second preview
		// and overlay.
		if (previewLayout.getChildCount() >= 2) {
			previewLayout.removeView(preview);
			previewLayout.removeView(overlay);
		}
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
		// The camera is opened on each resume because onPause releases it. If opening fails, no
		// views are added and camera stays null, so the take button then does nothing.
		if (this.openCamera()) {
			preview = new CameraPreview(this, camera);
			overlay = new CameraOverlay(this, screenWidth, screenHeight);
			previewLayout.addView(preview);
			previewLayout.addView(overlay);
		}
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
}
