/*
 * Same photo-or-gallery-then-crop flow as the portrait screen, but without runtime permission
 * checks or fullscreen mode. The crop size is fixed through withHeiSize. onCreate reads is_circle
 * and is_corp from the intent and prepares the temporary directory. Camera and gallery results go
 * to beginCrop, and the crop result is returned with RETURN_OK before the activity finishes.
 */
package com.obdetia.americanread.common.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.staticParms;

import java.io.File;

public class ChoosePictureActivity extends Activity {
	/**
	 * Camera request code, distinct from the Crop request codes that onActivityResult also
	 * handles.
	 */
	private static final int REQUEST_CODE_CAPTURE_CAMEIA = 999;
	private CheckBox mCheckBox;
	private File mTempDir;
	private String mCurrentPhotoPath;
	private boolean is_circle;
	private boolean is_corp;
	/**
	 * Result code 212 is returned on success, so callers must compare against this value instead
	 * of RESULT_OK.
	 */
	public static final int RETURN_OK=212;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_partrait);
		mCheckBox = (CheckBox) findViewById(R.id.checkbox);
		Intent intent =getIntent(); 
		is_circle=intent.getBooleanExtra("is_circle",false);
		is_corp=intent.getBooleanExtra("is_corp",false);
		String name = staticParms.AppName;
		mTempDir = new File(Environment.getExternalStorageDirectory(), name);
		if (!mTempDir.exists()) {
			mTempDir.mkdirs();
		}
		// Unlike the portrait screen, this path has no trailing slash. mTempDir ends up pointing
		// here for all temporary files.
		mTempDir = new File(Environment.getExternalStorageDirectory().getPath() + name+"PHOTO");
		if (!mTempDir.exists()) {
			mTempDir.mkdir();
		}
	}

	/**
	 * Starts the camera without checking for the camera or storage permission first.
	 */
	public void takePicktrue(View v) {
		getImageFromCamera();
	}

	public void exitActivity(View v) {
		finish();
		overridePendingTransition(R.anim.dialog_stay, R.anim.change_portrait_out);
	}
	
	public void pickImage(View v){
		// Opens the gallery picker without a storage permission check.
		Crop.pickImage(this);
}

	protected void getImageFromCamera() {
		Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String name = "Temp_camera" + String.valueOf(System.currentTimeMillis());
		Uri uri = Uri.fromFile(new File(mTempDir, name));
		mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		 // The capture is read back from this file path, because the camera writes its output to
		 // the EXTRA_OUTPUT file.
		 mCurrentPhotoPath = uri.getPath();
		startActivityForResult(mIntent, REQUEST_CODE_CAPTURE_CAMEIA);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == Crop.REQUEST_PICK) {
			// Both branches call beginCrop the same way, so a picked image is cropped whatever
			// is_corp holds.
			if (is_corp){
				beginCrop(result.getData());
			}else{
				beginCrop(result.getData());
			}
		} else if (requestCode == Crop.REQUEST_CROP) {
			handleCrop(resultCode, result);
		}else if(requestCode==REQUEST_CODE_CAPTURE_CAMEIA){
			if (mCurrentPhotoPath != null) {
				// is_corp also has no effect here, since a captured photo always goes to
				// beginCrop.
				if (is_corp){
					beginCrop(Uri.fromFile(new File(mCurrentPhotoPath)));
				}else {
					beginCrop(Uri.fromFile(new File(mCurrentPhotoPath)));
				}
			}
		}
	}
	
	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			// The crop result intent is forwarded as is, together with RETURN_OK.
			setResult(RETURN_OK,result);
			finish();
		}
	}
	/**
	 * SRC_IN keeps source pixels only inside the drawn circle. A 300-pixel-wide source gives
	 * centre (150,150) and radius 150.
	 */
	private Bitmap getCircleBitmap(Uri mUri){
		Bitmap source=BitmapFactory.decodeFile(mUri.getPath());
		Bitmap mTarget=Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.RGB_565);
		Canvas mCanvas=new Canvas(mTarget);
		Paint paint = new Paint();
		Rect rect=new Rect(0,0,source.getWidth(),source.getHeight());
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		mCanvas.drawARGB(0, 0, 0, 0);
		mCanvas.drawCircle(source.getWidth()/2, source.getWidth()/2,
				source.getWidth()/2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		mCanvas.drawBitmap(source, rect, rect, paint);
		return mTarget;
	}

	private void beginCrop(Uri source) {
		mCheckBox.setChecked(true);
		@SuppressWarnings("unused")
		boolean isChecked = mCheckBox.isChecked();

		String name = "Temp_";
		name += String.valueOf(System.currentTimeMillis()) + ".jpg";
		Uri outputUri = Uri.fromFile(new File(mTempDir, name));
		// The crop output goes to a time-named JPEG in mTempDir, with the size arguments 720 and
		// 1280 passed to withHeiSize.
		new Crop(source).output(outputUri).setCropType(is_circle).withHeiSize(720, 1280).start(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		exitActivity(new View(getApplicationContext()));
	}

	private Bitmap setWhiteBackGround(Bitmap mTarget){
		int w=mTarget.getWidth();
		int h=mTarget.getHeight();
		// The array has 100 entries beyond w*h. For a 20x10 bitmap that is 300 ints, of which only
		// 200 are filled.
		int total=w*h+100;
		int[] mPixel=new int[total];
		mTarget.getPixels(mPixel, 0, w, 0, 0, w, h);
		for(int i=0;i<w*h;i++){
			// Only pixels exactly equal to 0 become opaque white 0xffffffff.
			if(mPixel[i]==0 ){
				mPixel[i]=0xffffffff;
			}
		}
		 mTarget=Bitmap.createBitmap(mPixel, 0, w, w, h, Bitmap.Config.ARGB_8888);
		return mTarget;
	}
}
