/*
 * Lets the user take a new photo or pick an existing image, crops it, and hands the crop result
 * back to the caller. onCreate prepares a temporary directory on external storage and reads
 * whether a circular crop is wanted. The camera and gallery buttons first check runtime
 * permissions; a missing permission is requested, and onRequestPermissionsResult re-enters the
 * same entry point once it is granted. Every successful image is passed to beginCrop, and the crop
 * result is returned through setResult with RETURN_OK before the activity finishes.
 */
package com.obdetia.americanread.common.avatar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.staticParms;

import java.io.File;

public class ChangePortraitActivity extends Activity {

	/**
	 * Request code for the camera capture, kept apart from the Crop request codes so
	 * onActivityResult can tell the three results apart.
	 */
	private static final int REQUEST_CODE_CAPTURE_CAMEIA = 999;
	private CheckBox mCheckBox;
	private File mTempDir;
	private String mCurrentPhotoPath;
	private boolean is_circle;
	/**
	 * Result code sent back to the caller in place of RESULT_OK, so the caller has to test for 2.
	 */
	public static final int RETURN_OK = 2;
	/**
	 * Permission request codes (11, 22 and 33). Each one tells doNext which action to resume after
	 * the user answers.
	 */
	int CAMERA = 0x0b;
	int WRITE_EXTERNAL_STORAGE = 0x16;
	int CAMERA_WRITE_STORAGE = 0x21;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_change_partrait);
		mCheckBox = (CheckBox) findViewById(R.id.checkbox);
		Intent intent =getIntent(); 
		is_circle=intent.getBooleanExtra("is_circle",false);
		String name = staticParms.AppName;
		// mTempDir is reassigned below, so the temporary files go into the second directory built
		// here.
		mTempDir = new File(Environment.getExternalStorageDirectory(), name);
		if (!mTempDir.exists()) {
			mTempDir.mkdirs();
		}
		// The path is built by plain string concatenation of the storage path, the app name and
		// "PHOTO/".
		mTempDir = new File(Environment.getExternalStorageDirectory().getPath() + name+"PHOTO/");
		if (!mTempDir.exists()) {
			mTempDir.mkdir();
		}
	}

	public void takePicktrue(View v) {
		toPic();
	}
	private void toPic(){
		// Permissions are checked one at a time. After the camera grant, doNext calls toPic again,
		// which then reaches the storage check, so a first run can show two dialogs in a row.
		if (ContextCompat.checkSelfPermission( ChangePortraitActivity.this,
				Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {


			ActivityCompat.requestPermissions( ChangePortraitActivity.this,new String[]{Manifest.permission.CAMERA},CAMERA);
			return;
		}
		if (ContextCompat.checkSelfPermission( ChangePortraitActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {

			ActivityCompat.requestPermissions( ChangePortraitActivity.this,new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},WRITE_EXTERNAL_STORAGE);
			return;
		}
		getImageFromCamera();
	}

	public void exitActivity(View v) {
		finish();
		overridePendingTransition(R.anim.dialog_stay, R.anim.change_portrait_out);
	}
	
	public void pickImage(View v){
		choosePic();
	}
	private void choosePic(){
		if(ContextCompat.checkSelfPermission(ChangePortraitActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
			ActivityCompat.requestPermissions(ChangePortraitActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},CAMERA_WRITE_STORAGE);
			return;
		}
		Crop.pickImage(this);
}

	protected void getImageFromCamera() {
		Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The capture file is named with the current millisecond time, so repeated captures do not
		// overwrite each other.
		String name = "Temp_camera" + String.valueOf(System.currentTimeMillis());
		Uri uri = Uri.fromFile(new File(mTempDir, name));
		mIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// The path is kept because the camera writes to the EXTRA_OUTPUT file, and
		// onActivityResult reads the photo back from this path rather than from the returned
		// intent.
		mCurrentPhotoPath = uri.getPath();
		startActivityForResult(mIntent, REQUEST_CODE_CAPTURE_CAMEIA);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		// Any cancelled or failed result ends the flow here, so none of the branches below run.
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == Crop.REQUEST_PICK) {
			beginCrop(result.getData());
		} else if (requestCode == Crop.REQUEST_CROP) {
			handleCrop(resultCode, result);
		}else if(requestCode==REQUEST_CODE_CAPTURE_CAMEIA){
			if (mCurrentPhotoPath != null) {
				beginCrop(Uri.fromFile(new File(mCurrentPhotoPath)));
			}
		}
	}
	
	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == RESULT_OK) {
			// The crop result intent is passed through unchanged, and the caller reads the cropped
			// image from it.
			setResult(RETURN_OK,result);
			finish();
			
		}
	}
	/**
	 * SRC_IN keeps source pixels only where the circle was drawn. For a 200-pixel-wide source, the
	 * circle has centre (100,100) and radius 100.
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
		// The checkbox is set to checked before every crop starts.
		mCheckBox.setChecked(true);
		@SuppressWarnings("unused")
		boolean isChecked = mCheckBox.isChecked();

		String name = "Temp_";
		// For example, a time of 1700000000000 gives the output file Temp_1700000000000.jpg inside
		// mTempDir.
		name += String.valueOf(System.currentTimeMillis()) + ".jpg";
		Uri outputUri = Uri.fromFile(new File(mTempDir, name));
		// is_circle comes from the launching intent and picks the crop type.
		new Crop(source).output(outputUri).setCropType(is_circle).setMax(true).start(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// A throwaway View is passed only because exitActivity takes the same signature as a click
		// handler.
		exitActivity(new View(getApplicationContext()));
	}

	private Bitmap setWhiteBackGround(Bitmap mTarget){
		int w=mTarget.getWidth();
		int h=mTarget.getHeight();
		// The array gets 100 spare entries. For a 100x50 bitmap it holds 5100 ints, and only the
		// first 5000 are filled and scanned.
		int total=w*h+100;
		int[] mPixel=new int[total];
		mTarget.getPixels(mPixel, 0, w, 0, 0, w, h);
		for(int i=0;i<w*h;i++){
			// Only pixels exactly equal to 0 (transparent black) become opaque white. Pixels that
			// are only partly transparent keep their value.
			if(mPixel[i]==0 ){
				mPixel[i]=0xffffffff;
			}
		}
		 mTarget=Bitmap.createBitmap(mPixel, 0, w, w, h, Bitmap.Config.ARGB_8888);
		return mTarget;
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		doNext(requestCode,grantResults);
	}
	private void doNext(int requestCode,int[] grantResults){
		// Each request code resumes the action that asked for it: the camera and storage grants
		// re-enter toPic, and the gallery grant opens the picker directly. A denial shows a short
		// toast and stops the flow.
		if (requestCode==CAMERA){
			// An empty grantResults array is treated as a denial.
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				toPic();
			} else {
				//用户拒绝这个权限
				Toast.makeText( ChangePortraitActivity.this,"您没有选择同意这个权限",Toast.LENGTH_SHORT).show();
			}
		}else if (requestCode==WRITE_EXTERNAL_STORAGE){
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			toPic();
			} else {
				//用户拒绝这个权限
				Toast.makeText( ChangePortraitActivity.this,"您没有选择同意这个权限",Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode==CAMERA_WRITE_STORAGE){
			if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
				Crop.pickImage(this);
			}else{
				Toast.makeText( ChangePortraitActivity.this,"您没有选择同意这个权限",Toast.LENGTH_SHORT).show();
			}
		}
	}
}
