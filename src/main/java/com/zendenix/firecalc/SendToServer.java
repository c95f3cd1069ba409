package com.zendenix.firecalc;

import android.content.Context;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Sends a report from the constructor, on the calling thread; construction blocks until the
 * request finishes or fails.
 */
public class SendToServer {

	private String url="http://www.reports-host.example/HttpHandlerFire/errReport.sample";
	 public Context _context;

	public SendToServer(Context context,String stacktrace) {
		
		

		_context=context;
		sendToServer(stacktrace);
		

	}

	private void sendToServer(String stacktrace) {
		try {
		
			URL reportUrl = new URL(url);
			URLConnection urlConnection = reportUrl.openConnection();
			urlConnection.setDoOutput(true);
			try {
				OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
				// A "serversent" line comes first, then the same header as crash reports.
				wr.write("serversent"+"\n"+_context.getResources().getString(R.string.app_name)+"," +
						_context.getPackageName()+","+_context.getString(R.string.VerCode));
				wr.write("\n");
				wr.write(stacktrace);
				wr.write("\n");
				wr.write("\n");
				wr.write("\n");
				wr.write("Trace:");
				try
				{
				// This is the stack of the thread building the report, not the stack of the error.
				StackTraceElement[] elements = Thread.currentThread().getStackTrace();
				for (int i = 0; i < elements.length; i++) {
					wr.write(elements[i].toString());
					wr.write("\n");
				}
				}
				catch(Exception ignored)
				{
				}
				wr.close();
				
			} catch (Exception ex) {
			}
			// The cast assumes the fixed url stays http or https.
			HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
			if(httpConnection.getResponseCode()==HttpURLConnection.HTTP_OK)
			{
				httpConnection.getInputStream().close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	

}
