/*
 * Forwards the ad SDK's load event to a Handler: once an ad loads, a new Message whose what is 121
 * goes to the handler passed in, unless that handler is null. The other callbacks, failure
 * included, take no action.
 */
package statusapp.statusmaker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;

public class AdLoadNotifier extends AdListener{
	private Context context;
	private Handler handler;
	
    public AdLoadNotifier(Context context, Handler handler){
        this.context=context;
        this.handler=handler;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int error) {
        // Each error code falls into an empty case.
        switch (error) {
       case 0 :

           break;
       case 1:

           break;
       case 2:

           break;

       case 3:

           break;

     default :

        break;
    }
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() 
    {
		Message message=new Message();
		message.what=121;
		
		if(handler!=null)
		{
			handler.sendMessage(message);
		}		
    }
    
    @Override
    public void onAdOpened() {
    }
}
