/*
 * Full-screen viewer: shows the image at the "url" extra with Universal Image Loader and the app's
 * default display options. It closes on any touch that reaches the activity.
 */
package com.pelvelin.pethotel.petdoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.tools.MyImageTools;

public class ImageShowerActivity  extends Activity{
    /**
     * This ImageLoader is the imported Universal Image Loader singleton, not this package's own
     * ImageLoader class, because the single-type import takes precedence.
     */
    private ImageLoader imageLoader;   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.imageshower);
          Intent intent=getIntent();
          String url=intent.getStringExtra("url");
          imageLoader=ImageLoader.getInstance();
          ImageView iv=(ImageView) findViewById(R.id.iv_big_image);
          imageLoader.displayImage(url, iv,MyImageTools.getDefaultImageLoaderOprations());
    }
    @Override
     public boolean onTouchEvent(MotionEvent event) {
          finish();
          return true;
     }
}
