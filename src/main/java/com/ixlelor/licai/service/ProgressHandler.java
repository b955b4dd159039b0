/*
 * Handler that mirrors a DownApkService3 download into its notification and its progress callback,
 * reading and writing the service's fields directly.
 */
package com.ixlelor.licai.service;

import android.os.Handler;
import android.os.Message;

import com.ixlelor.licai.R;

import java.math.BigDecimal;

class ProgressHandler extends Handler{

	final DownApkService3 service;
	
	ProgressHandler(DownApkService3 service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		
		// arg1 is an amount out of maxProgress. percent is length / maxProgress rounded to two
		// places, times 100. Example: 512 of 2048 gives 0.25, then 25.00, shown as 25.00%.
		// maxProgress must be non-zero, or divide throws ArithmeticException.
		case 0:
			int length = msg.arg1;
			
			service.percent = new BigDecimal(length).divide(new BigDecimal(service.maxProgress), 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
			 
			service.remoteViews.setTextViewText(R.id.notify_progress_txt, String.valueOf(service.percent)+"%");
			service.remoteViews.setProgressBar(R.id.notify_progress, service.maxProgress, length, false);
			// 将下载信息显示到 notification 中 。
            service.notificationManager.notify(0, service.notification);
            if(service.percent != null){
            	service.progressCallback.onProgressText(String.valueOf(service.percent)+"%");
            }
            
			break;
			
		// arg1 is already a 0-100 percentage. Exactly 100 calls onDownloadComplete after the
		// notification and callback are updated.
		case 1:
			int progress = msg.arg1;			
			service.remoteViews.setTextViewText(R.id.notify_progress_txt, progress+"%");
			service.remoteViews.setProgressBar(R.id.notify_progress, 100, progress, false);
            service.notificationManager.notify(0, service.notification);
            
            service.progressCallback.onProgress(progress);
            
            if(progress == 100){
            	service.onDownloadComplete();
            }
			break;
			
		
		}
	
	}

}
