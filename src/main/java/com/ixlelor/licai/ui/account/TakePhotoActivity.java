/*
 * Screen where the user photographs an ID card and a bank card and then uploads both. Tapping a
 * card area records the pending card in pend_type and opens CameraActivity with that card's file
 * path. On a non-cancelled result, refreshImage downsamples the file to screen size, recompresses
 * it to about 300 KB and rotates it by its EXIF angle. It then shows the image and writes it back
 * over the same file. Once both files are non-empty, submitting base64-encodes them into two
 * CardUploadRequests that share UploadResultCallback, which ends by calling resetUploadState.
 */
package com.ixlelor.licai.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlelor.licai.R;
import com.ixlelor.licai.base.BaseTintActivity;
import com.ixlelor.licai.model.UnReadMsgEntity;
import com.ixlelor.licai.net.ResponseCallback;
import com.ixlelor.licai.view.IconTextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TakePhotoActivity extends BaseTintActivity implements View.OnClickListener{
	
	private static final int ID_CARD_FRONT_PIC = 1;
	private static final int DEBIT_CARD_PIC = 2;
	private static final int REQUEST_CODE_CAMERA = 0x14;//拍照
	/**
	 * Card the next camera result belongs to: 0 for none, or ID_CARD_FRONT_PIC or DEBIT_CARD_PIC.
	 * It is set before the camera opens and read by refreshImage.
	 */
	private int pend_type = 0;
	
	private File idCardFile;//文件
	private File debitCardFile;
	private String idCardPath;//照片路径
	private String debitCardPath;
	
	/**
	 * Blocks a second submit while uploads run; resetUploadState clears it.
	 */
	private boolean threadStarted = false;
	
	private Uri idCardUri;
	private Uri debitCardUri;
	
	/**
	 * True once the matching file holds bytes after refreshImage. These two flags gate the preview
	 * texts, the submit selection and processAndUpload, and they are saved across recreation.
	 */
	private boolean idCardBoolean;
	private boolean debitCardBoolean;
	
	private ImageView idCardImageView;
	private ImageView debitCardImageView;
	private RelativeLayout idCardLayout;
	private RelativeLayout debitCardLayout;
	private Button submitButton;
	
	private TextView idCardPreviewText;
	private TextView debitCardPreviewText;
	
	private IconTextView idCardPhotoButton;
	private IconTextView debitCardPhotoButton;
	
	private TextView helpTextView;
	
	private String idCardUploadPath;
	private String debitCardUploadPath;
	
	//展示照片后，提交按钮亮起
	private void setSubmitState(){
		// The button is only selected here; processAndUpload deselects it and resetUploadState
		// selects it again.
		if(idCardBoolean&&debitCardBoolean){
			submitButton.setSelected(true);
		}
	}
	
	/**
	 * Rotates with filtering into a new bitmap; for 90 or 270 the sides swap, so 1080×1920 becomes
	 * 1920×1080.
	 */
	public static Bitmap rotateBitmap(int orientationDegree, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(orientationDegree);

		System.out.println("angle=" + orientationDegree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}
	
	/**
	 * One instance serves both uploads so it can count their results together.
	 */
	private ResponseCallback<String> cardCallBack = new UploadResultCallback(this);
	
	/**
	 * Shows the file at full decode size in a screen-sized dialog, rotated by its EXIF angle.
	 * Tapping the image or the close icon dismisses the dialog. Any exception, such as an
	 * undecodable file, is only logged.
	 */
	private void showPreviewDialog(final Activity context,String path){
		try {
			final Dialog previewDialog = new Dialog(context, R.style.FullScreenDialog);
			previewDialog.show();
			Window mWindow = previewDialog.getWindow();
			WindowManager mWindowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
			Display mDisplay = mWindowManager.getDefaultDisplay();

			WindowManager.LayoutParams mParams = mWindow.getAttributes();
			mParams.gravity = Gravity.CENTER;
			mParams.width = mDisplay.getWidth();
			mParams.height = mDisplay.getHeight();
			mParams.alpha = 1f;
			mWindow.setAttributes(mParams);

			View dialogView = LayoutInflater.from(context).inflate(
					R.layout.activity_photo_take_preview, null);
			
			previewDialog.setContentView(dialogView, mParams);
			ImageView imageView = (ImageView) dialogView
					.findViewById(R.id.activity_photo_take_preview_image);
			Bitmap previewBitmap = BitmapFactory.decodeFile(path);
			Bitmap rotateBitmap = rotateBitmap(readExifRotation(path), previewBitmap);
			imageView.setImageBitmap(rotateBitmap);
			
			imageView.setOnClickListener(new ImagePreviewDismissListener(this, previewDialog));

			IconTextView close = (IconTextView) dialogView
					.findViewById(R.id.activity_photo_take_preview_close);
			close.setOnClickListener(new CardPreviewCloseListener(this, previewDialog));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_CODE_CAMERA:
			// 0 is RESULT_CANCELED, so a cancelled capture keeps the current image and flags.
			if(resultCode == 0)return;
			refreshImage();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Creates missing parent folders and an empty file; a failure to create the file is only
	 * logged.
	 */
	private void ensureFileExists(File file){
		if(!file.getParentFile().exists()){
			file.getParentFile().mkdirs();
		}
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	//旋转图片后显示并保存
	private void refreshImage(){
		// With no pending card nothing is refreshed, and the submit state is left as it was.
		if(pend_type == 0){
			return;
		}else if(pend_type == 1){
			// The angle must be read before saveBitmap overwrites this file with the rotated
			// image.
			int angle = readExifRotation(idCardPath);
			Bitmap idBitmap = rotateBitmap(angle, decodeSampledBitmap(idCardPath));
			
			idCardImageView.setImageBitmap(idBitmap);
			saveBitmap(idCardFile, idBitmap);
			// A zero length means nothing usable was written, since saveBitmap deletes the file on
			// failure, so this card counts as not taken.
			idCardBoolean = idCardFile.length() > 0;
		}else if(pend_type == 2){
			int angle = readExifRotation(debitCardPath);
			Bitmap bg = decodeSampledBitmap(debitCardPath);
			Bitmap d_b = rotateBitmap(angle, bg);
			
			debitCardImageView.setImageBitmap(d_b);
			saveBitmap(debitCardFile,d_b);
			debitCardBoolean = debitCardFile.length() > 0;
		}
		setSubmitState();
	}
	
	//保存bitmap到指定文件
	private void saveBitmap(File f,Bitmap bmp) {
		try {
			FileOutputStream fOut = null;
			fOut = new FileOutputStream(f);
			if(!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut)){
				fOut.close();
				throw new IOException("compress failed");
			}
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
			f.delete();
		}
	}
	

	
    private void initViews() {
    	idCardImageView = (ImageView) findViewById(R.id.activity_photo_take_ID_CARD_CORP);
		debitCardImageView = (ImageView) findViewById(R.id.activity_photo_take_DEBIT_CARD_CORP);
		idCardLayout = (RelativeLayout) findViewById(R.id.activity_photo_take_ID_CARD_layout);
		debitCardLayout = (RelativeLayout) findViewById(R.id.activity_photo_take_DEBIT_CARD_layout);
		idCardPhotoButton = (IconTextView) findViewById(R.id.activity_photo_take_ID_CARD_photo);
		debitCardPhotoButton = (IconTextView) findViewById(R.id.activity_photo_take_DEBIT_CARD_photo);
		
		idCardPreviewText = (TextView) findViewById(R.id.activity_photo_take_ID_CARD_preview);
		debitCardPreviewText = (TextView) findViewById(R.id.activity_photo_take_DEBIT_CARD_preview);
		
		helpTextView = (TextView) findViewById(R.id.activity_photo_take_help);
		submitButton = (Button) findViewById(R.id.activity_photo_take_submit);
		
        bindListeners();
	}
	
	/**
	 * Maps the EXIF orientation tag to clockwise degrees of 90, 180 or 270; normal, absent,
	 * mirrored or unreadable orientations all give 0.
	 */
	public  static int readExifRotation(String filePath) {
		try {
			ExifInterface exifInterface = new ExifInterface(filePath);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * CameraActivity gets the target path as the FILE_PATH extra and answers under
	 * REQUEST_CODE_CAMERA.
	 */
	private void openCamera(String path){
		Intent intent = new Intent(this,CameraActivity.class);
		intent.putExtra("FILE_PATH", path);
		startActivityForResult(intent, REQUEST_CODE_CAMERA);
	}
	
	/**
	 * Reads the whole file through an 8 KB buffer and returns null if the file is missing or a
	 * read fails.
	 */
	private byte[] readFileBytes(String file) {
		InputStream in = null;
		ByteArrayOutputStream out = null;
		byte[] content = null;
		try {
			in = new FileInputStream(file);
			out = new ByteArrayOutputStream();
			byte temp[] = new byte[8 * 1024]; // 8K buffer
			int size;
			while ((size = in.read(temp)) != -1) {
				out.write(temp, 0, size);
			}
			in.close();
			out.flush();
			content = out.toByteArray();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return content;
	}

	private void bindListeners() {
		findViewById(R.id.base_title_btn_left).setOnClickListener(this);
		TextView textView = (TextView) findViewById(R.id.base_title_txt_title);
		textView.setText("更换银行卡");
		idCardLayout.setOnClickListener(this);
		debitCardLayout.setOnClickListener(this);
		idCardPreviewText.setOnClickListener(this);
		debitCardPreviewText.setOnClickListener(this);
		
		helpTextView.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		initPaths();
	}

	/**
	 * Both photos live under the app's internal files directory; only the ID card file is created
	 * here.
	 */
	private void initPaths(){
		String root=getFilesDir()
				.getAbsolutePath() + File.separator + "juzilicai"+File.separator+"uploadPhoto"+File.separator;
		
		idCardPath = root+"ID_CARD.jpeg";
		idCardFile = new File(idCardPath);
		debitCardPath = root+"DEBIT_CARD.jpeg";
		debitCardFile = new File(debitCardPath);
		//确保文件存在
		ensureFileExists(idCardFile);
		
		idCardUploadPath = root+"ID_CARD_CORP.jpeg";
		debitCardUploadPath = root+"DEBIT_CARD_CORP.jpeg";
		idCardUri = Uri.fromFile(new File(idCardUploadPath));
		debitCardUri = Uri.fromFile(new File(debitCardUploadPath));
	}
	
	@Override
	public void onClick(View v) {
		// A card area opens the camera for that card, and its preview text opens the preview only
		// once that card's photo exists.
		switch (v.getId()) {
		case R.id.base_title_btn_left:
			finish();
			break;
		case R.id.activity_photo_take_ID_CARD_layout:
			pend_type = ID_CARD_FRONT_PIC;
			openCamera(idCardPath);
			break;
		case R.id.activity_photo_take_DEBIT_CARD_layout:
			pend_type = DEBIT_CARD_PIC;
			openCamera(debitCardPath);
			break;
		case R.id.activity_photo_take_help:
			showHelpDialog(this);
			break;
		case R.id.activity_photo_take_ID_CARD_preview:
			if(!idCardBoolean)return;
			showPreviewDialog(this, idCardPath);
			break;
		case R.id.activity_photo_take_DEBIT_CARD_preview:
			if(!debitCardBoolean) return;
			showPreviewDialog(this, debitCardPath);
			break;
		case R.id.activity_photo_take_submit:
			processAndUpload();
			break;
		}
	}
	
	//两张照片都已拍好时，读取文件转为base64，修改上传状态后分别上传
	private void processAndUpload() {
		// Returns while uploads run or until both photos exist.
		if(threadStarted || !idCardBoolean || !debitCardBoolean)return;
		threadStarted = true;
		
		showProgress("正在上传照片……", false);
		submitButton.setSelected(false);
		
		try {
			// If either read returns null, encoding throws before any upload starts, and the
			// exception is only logged.
			byte[] buf = readFileBytes(idCardPath);
			byte[] buf2 =readFileBytes(debitCardPath);
			String d = Base64.encodeToString(buf, Base64.NO_WRAP);
			String d2 = Base64.encodeToString(buf2, Base64.NO_WRAP);
			// pic_type "1" is the ID card and "2" the bank card, matching uploadCardImage's
			// documented card types.
			new CardUploadRequest().uploadCardImage(cardCallBack, d, "1");
			new CardUploadRequest().uploadCardImage(cardCallBack, d2, "2");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//上传结束后恢复提交按钮并关闭加载框
	final void resetUploadState(){
		threadStarted = false;
		submitButton.setSelected(true);
		dismissProgress();
	}
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_take);
        applyTint(R.color.white);
        initViews();
    }

	@Override
	public void onUnReadMsgUpdated(UnReadMsgEntity unReadMsgEntity) {}

	 @Override
	    protected void onRestoreInstanceState(Bundle savedInstanceState) {
	        super.onRestoreInstanceState(savedInstanceState);
	        idCardBoolean = savedInstanceState.getBoolean("idCardBoolean");
			debitCardBoolean = savedInstanceState.getBoolean("debitCardBoolean");
			
			if(idCardBoolean){
				pend_type = ID_CARD_FRONT_PIC;
				idCardPath = savedInstanceState.getString("idCardPath");
				refreshImage();
			}
			if(debitCardBoolean){
				pend_type = DEBIT_CARD_PIC;
				debitCardPath = savedInstanceState.getString("debitCardPath");
				refreshImage();
			}
			pend_type = savedInstanceState.getInt("pend_type");
	    }
	 
	    @Override
	    protected void onSaveInstanceState(Bundle outState) {
	        super.onSaveInstanceState(outState);
	        outState.putBoolean("idCardBoolean", idCardBoolean);
	        outState.putBoolean("debitCardBoolean", debitCardBoolean);
	        
	        outState.putString("idCardPath", idCardPath);
	        outState.putString("debitCardPath",debitCardPath);
	        outState.putInt("pend_type", pend_type);
	    }
	
	/**
	 * Recompresses as JPEG from quality 100, dropping 10 at a time until the data is at most 300
	 * KB by integer KB or quality reaches 0. For example, 900 KB at 100 and 280 KB at 90 stops at
	 * 90. The input bitmap is recycled whenever a different one is decoded, so callers must not
	 * reuse it.
	 */
	public Bitmap compressBitmap(Bitmap bmp) {
		int quality = 100, targetLength = 300;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		while (baos.toByteArray().length / 1024 > targetLength && quality > 0) {
			baos.reset();
			quality -= 10;
			if (quality == 0) {
				quality = 0;
			}
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
		Bitmap returnBmp = BitmapFactory.decodeStream(bais, null, null);
		if (returnBmp != bmp) {
			bmp.recycle();
		}
		try {
			baos.close();
			bais.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return returnBmp;
	}

	/**
	 * Reads only the bounds first, then decodes with inSampleSize set to the larger integer ratio
	 * of image to screen, at least 1, before compressBitmap. For example, 3000×2000 on a 1080×1920
	 * screen gives ratios 2 and 1, so the image decodes at 1500×1000.
	 */
	public Bitmap decodeSampledBitmap(String path) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(path, options);

		options.inJustDecodeBounds = false;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int widthRatio = options.outWidth / dm.widthPixels;
		int heightRatio = options.outHeight / dm.heightPixels;
		int ratio = widthRatio > heightRatio ? widthRatio : heightRatio;

		options.inSampleSize = (ratio > 0 ? ratio : 1);

		return compressBitmap(BitmapFactory.decodeFile(path, options));
	}
	
	/**
	 * Help dialog sized to 85% of the screen width and closed by its close icon.
	 */
	public void showHelpDialog(Activity context){
		final Dialog helpDialog = new Dialog(context, R.style.FullScreenDialog);
		helpDialog.show();
		Window mWindow = helpDialog.getWindow();
		WindowManager mWindowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
		Display mDisplay = mWindowManager.getDefaultDisplay();

		WindowManager.LayoutParams mParams = mWindow.getAttributes();
		mParams.gravity = Gravity.CENTER;
		mParams.width = (int) (mDisplay.getWidth()*0.85);
		mParams.alpha = 1f;
		mWindow.setAttributes(mParams);

		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.activity_photo_take_help, null);
		
		helpDialog.setContentView(dialogView, mParams);
		
		IconTextView close = (IconTextView) dialogView.findViewById(R.id.activity_photo_take_help_close);
		close.setOnClickListener(new TipDialogCloseListener(this, helpDialog));
	}
	
	/**
	 * Upload results shared with UploadResultCallback, which sets them as successes arrive and
	 * clears both on an error.
	 */
	boolean idCardDone = false;
	boolean debitCardDone = false;
}
