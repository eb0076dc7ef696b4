/*
 * Recursively scans a directory tree on a new thread for file names containing a query and reports
 * through a Handler. Message 1 signals scan progress, 2 signals that matches were found, and 0
 * signals the end. Matches reach fileData through handler.post, so the list changes on the
 * handler's thread, not the scanning one.
 */
package com.evvonex.im.utils;

import android.os.Handler;

import java.io.File;
import java.util.ArrayList;

public class QueryAsyncTask {
	public int filenum;
	private String searchPath;
	private String query;
	private Handler handler;
	public ArrayList<File> fileData = null;
	private long lasttime = 0;
	public int lastfilenum = 0;
	
	public QueryAsyncTask(String SearchPath, String Query, Handler handler) {
		super();
		this.searchPath = SearchPath;
		this.query = Query;
		this.handler = handler;
		fileData = new ArrayList<File>();
	}
	
	public void execute(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				searchByPath(searchPath);	
				handler.sendEmptyMessage(0);
			}
		}).start();
		
	}

	private void searchByPath(String name) {
		File arr[] = new File(name).listFiles();
		// unreadable directories yield null
		if (arr == null)
			return;
		filenum += arr.length;
		// Progress is sent only after more than 10 entries and then at most once per 61 more.
		// Example: lastfilenum 0, filenum 70 sends 1 and sets lastfilenum to 70, so the next
		// message needs filenum above 130.
		if(filenum >10 && filenum - lastfilenum > 60){
			lastfilenum = filenum;
			handler.sendEmptyMessage(1);
		}
		for (int i = 0; i < arr.length; i++) {
			File f = arr[i];
			if(f.isDirectory())
				searchByPath(name + "/" + f.getName());
			else {		
				if(f.getName().contains(query)){
					// Posting keeps every change to fileData on the handler's thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							fileData.add(f);
						}
					});
					long currenttime = System.currentTimeMillis();
					// Limits match notices to one per two seconds; matches found in between are
					// still added but do not send a message.
					if(currenttime -lasttime > 2000){
						lasttime = currenttime;
					handler.sendEmptyMessage(2);
					}
				}
			}
		}
		
		
		
	}
	
	

}
