/*
 * Shows a head image full screen with pinch zoom and closes on a single tap. onCreate first tries
 * a cached file under the application's image path; only when that decode yields null does it have
 * Picasso load the "url" extra. The decoded bitmap stays in a field so onDestroy can recycle it.
 */
package com.ellalor.company.me.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ellalor.company.R;
import com.ellalor.company.utils.Logger;
import com.ellalor.company.utils.PrefsUtils;
import com.ellalor.company.global.EllalorApplication;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.squareup.picasso.Picasso;

/**
 * 
 *@ClassName: ScaleImageActivity
 *@Description: 头像放大
 */
public class ScaleImageActivity extends Activity {
	private ImageView imageView;
	private Bitmap bitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scaleimage);
		this.imageView = (ImageView) findViewById(R.id.iv_scaleimage);
		String imageurl = getIntent().getStringExtra("url");
		// decodeFile returns null when the file is missing or unreadable, which sends control to
		// the Picasso branch.
		bitmap = BitmapFactory.decodeFile(EllalorApplication.imagePath+"head.jpg");
		Logger.debug("tzh",bitmap+"??");
		if (bitmap != null) {
			this.imageView.setImageBitmap(bitmap);
		} else {
			Logger.debug("tzh",imageurl+"===");
			if (!TextUtils.isEmpty(imageurl)){
				if (imageurl.startsWith("http")){
					Picasso.with(this).load(imageurl).placeholder(R.mipmap.head_me).error(R.mipmap.head_me).into(imageView);
				} else {
					// Relative paths are appended to the cdnUrl preference, whose default is
					// empty, so an unset preference leaves the path unchanged.
					Picasso.with(this).load(PrefsUtils.getValue("cdnUrl","")+imageurl).placeholder(R.mipmap.head_me).error(R.mipmap.head_me).into(imageView);
				}
			} else {
				Picasso.with(this).load("11").placeholder(R.mipmap.head_me).error(R.mipmap.head_me).into(imageView);
			}
		}
		// Attached after any source has filled the view, so zoom and tap work in every case.
		PhotoViewAttacher mAttacher = new PhotoViewAttacher(imageView);
		mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				finish();
			}
		});
	}

	@Override
	public void finish() {
		// Every exit, including the tap, plays the scale-close animation.
		super.finish();
		overridePendingTransition(0, R.anim.activity_scale_close);
	}

	@Override
	protected void onDestroy() {
		// Only a locally decoded bitmap is recycled; when Picasso filled the view this field is
		// null.
		if (bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}
}
