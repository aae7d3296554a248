/*
 * Shows the files of the album folder as an image grid and opens LastAct with the tapped file's
 * path and position. onCreate builds the folder from a string resource and, unless its length is
 * zero, sets ImageGridAdapter on the grid and runs LoadFilesTask, which lists the folder on a
 * background thread and publishes each path; onProgressUpdate appends them to the static
 * imagePaths on the main thread and onPostExecute refreshes the grid. The adapter, the task and
 * the click handler all read that one static list, so its order is the grid's order.
 */
package statusapp.statusmaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class ViewAlbum extends Activity 
{
	public static Activity activity;
	public static File albumDir;
    ImageGridAdapter adapter;
    LoadFilesTask task;
    volatile boolean running = true;
    /**
     * Static, so it outlives this activity; each task run clears it before refilling.
     */
    public static ArrayList<String> imagePaths = new ArrayList<String>();      
    
    
    public boolean isNetworkAvailable() {
	    ConnectivityManager cm = (ConnectivityManager)
	            getSystemService(Context.CONNECTIVITY_SERVICE);

	    return cm.getActiveNetworkInfo() != null &&
	            cm.getActiveNetworkInfo().isAvailable() &&
	            cm.getActiveNetworkInfo().isConnected();
	}
	
    @Override
	public void onBackPressed() {
	    super.onBackPressed();
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_criation);
		// Static reference to the current instance, replaced on each creation.
		activity=ViewAlbum.this;
		
		albumDir=new File(this.getResources().getString(R.string.app_file_path));
		
		
		if(isNetworkAvailable())
		{
			//load banner
			
			AdView mAdView = (AdView) findViewById(R.id.adView05);
			mAdView.setVisibility(View.VISIBLE);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}
		
		
		// length() is 0 for a path that does not exist, so a missing folder stops here with a
		// toast and no grid.
		if(albumDir.length()==0)
		{
			Toast.makeText(this, "Please First Create Image", Toast.LENGTH_SHORT).show();
			return;	
		}
		
		else
		{
	        GridView imageGrid = (GridView) findViewById(R.id.gridview);
	        adapter = new ImageGridAdapter(ViewAlbum.this);
	        imageGrid.setAdapter(adapter);
	        task = new LoadFilesTask(adapter);
	        task.execute();
	        imageGrid.setOnItemClickListener(itemClickListener);
		}
       
	}

	public class ImageGridAdapter extends BaseAdapter
	{
		private final LayoutInflater inflater;

		public ImageGridAdapter(Context context)
		{
			inflater = LayoutInflater.from(context);
		}
	    
		public String getPath(int position) 
		{
			
			return imagePaths.get(position);
		}
		
		void clear() 
	    {
	    	imagePaths.clear();
	    }
	    
	    void addPath(String path) 
	    {
	    	imagePaths.add(path);
	    }
	    
	    @Override
	    public int getCount() 
	    {
	         return imagePaths.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return getPath(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public View getView(int position, View view, ViewGroup parent) 
	    {
	    	if (view == null) 
	    	{
	            view = inflater.inflate(R.layout.grid_files, parent, false);
	            // Keeps the ImageView on the row under its own id, so recycled rows skip the
	            // lookup.
	            view.setTag(R.id.myImage, view.findViewById(R.id.myImage));
	                
	        }
	        ImageView imageView = (ImageView) view.getTag(R.id.myImage);
	        
	        // The image is loaded from its file URI each time a cell is bound.
	        imageView.setImageURI(Uri.fromFile(new File(getPath(position))));
	        
	        return view;
	    }

	    
	}
	    
	public class LoadFilesTask extends AsyncTask<Void, String, Void>
	{

	   File folder;
	   ImageGridAdapter adapter;

	   public LoadFilesTask(ImageGridAdapter adapter)
	   {
		   this.adapter = adapter;
	   }
	        
	   @Override
	   protected Void doInBackground(Void... params) 
	   {
	        File[] files = folder.listFiles();

	        for(int i= 0; i<=files.length-1; i++)
	        {
	            final String path = files[i].getAbsolutePath();
	            do
	            {
	                publishProgress(path);
	            } while (isCancelled());
	        }
	        return null;
	   }

	   @Override
	   protected void onPostExecute(Void result) 
	   {
	            // The grid is told of new items only here, once all paths are in.
	            adapter.notifyDataSetChanged();
	            super.onPostExecute(result);	           	           
	   }

	   @Override
	   protected void onPreExecute() 
	   {
             // The folder is read and the old list cleared on the main thread before background
             // work starts, so a rerun does not duplicate paths.
             folder = albumDir;
             adapter.clear();
             super.onPreExecute();
	   }

	   @Override
	   protected void onProgressUpdate(String... values) 
	   {
             // Runs on the main thread, where clear also runs.
             adapter.addPath(values[0]);
             super.onProgressUpdate(values);
	   }
	}
		
	OnItemClickListener itemClickListener = new OnItemClickListener() 
	{
	
	    @Override
	    public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	    {
	            Intent i1 = new Intent(ViewAlbum.this,LastAct.class);
	            // Position indexes the same static list the grid draws from.
	            i1.putExtra("IMG_PATH",imagePaths.get(position));
	            i1.putExtra("pos",position);
	            startActivity(i1);
	    }
	};
	
}
