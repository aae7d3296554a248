/*
 * Feeds a ViewPager one ImageView per file path, decoding each image downsampled from disk when
 * its page is created and removing the view when the pager discards it. The path list lives in a
 * static field, so all instances share whatever list the latest constructor passed in; getCount
 * reads its size and instantiateItem indexes it by page position.
 */
package statusapp.statusmaker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter 
{	
	public static ArrayList<String> imagePaths;
	Activity activity;
	     
     public ImagePagerAdapter(Activity activity,ArrayList<String> imagePaths)
     {
          
    	 ImagePagerAdapter.imagePaths=imagePaths;
          this.activity=activity;
     }
     
           @Override
          public int getCount() 
     {
          return imagePaths.size();
     }
           @Override
          public boolean isViewFromObject(View view, Object object) 
     {
          // Each page's key object is its ImageView, as instantiateItem returns it, so identity
          // matches the two.
          return view == object;
     }
           //to get Bitmap from given path
           public static Bitmap decodeSampledBitmap(String path, int reqWidth,int reqHeight) 
           {

       		
   		try {
   		final BitmapFactory.Options options = new BitmapFactory.Options();
   		// This pass reads only the image size into outWidth and outHeight, without decoding
   		// pixels.
   		options.inJustDecodeBounds = true;
   		BitmapFactory.decodeStream(new FileInputStream(path), null,options);
   		
   		 final int height = options.outHeight;
   		 final int width = options.outWidth;
   		 
   		    int inSampleSize = 1;
   		    
   		    // Doubles the sample size while one more halving still leaves both sides at or above
   		    // the request; a 2000x2400 file asked for at 500x600 goes 1, 2, 4 and decodes to
   		    // 500x600.
   		    while ((height / inSampleSize)/2 >= reqHeight
   		         && (width / inSampleSize)/2 >= reqWidth) 
   		    {
   		         inSampleSize *= 2;
   		    }
   		
   		BitmapFactory.Options sampleOptions=new BitmapFactory.Options();
   		sampleOptions.inSampleSize = inSampleSize;
   		
   		
           // A fresh stream is opened since the first was read through; a missing file returns
           // null, leaving the page blank.
           return BitmapFactory.decodeStream(
                   new FileInputStream(path), null,sampleOptions);
       			} catch (FileNotFoundException e) {
   				return null;
   				}     

           }
           @Override
          public void destroyItem(View container, int position, Object object) 
     {
          ((ViewPager) container).removeView((View) object);
     }
           @Override
          public Object instantiateItem(View container, final int position) 
     {
               @SuppressWarnings("deprecation")
               ImageView imageView = new ImageView(activity);
               imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT)); 
               imageView.setScaleType(ImageView.ScaleType.CENTER);
               imageView.setImageBitmap(ImagePagerAdapter.decodeSampledBitmap(imagePaths.get(position),500, 600));
               
               ((ViewPager) container).addView(imageView, 0);
               return imageView;
     }
           @Override
          public Parcelable saveState() 
     {
          return null;
     }
}
