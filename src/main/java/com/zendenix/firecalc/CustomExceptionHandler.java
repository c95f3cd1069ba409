package com.zendenix.firecalc;

import android.content.Context;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

/**
 * Installed as the process-wide default handler. It reports each crash, then passes it on to the
 * handler that was in place when this object was built.
 */
public class CustomExceptionHandler implements java.lang.Thread.UncaughtExceptionHandler {
    
	private java.lang.Thread.UncaughtExceptionHandler defaultUEH;
	 CustomExceptionHandler parent=this;
	private String url;
	 public Context _context;

	public CustomExceptionHandler(String localUrl,Context context) {
		url = localUrl;
		// Captured before this object is installed, so uncaughtException can chain to it and the
		// usual crash handling still runs.
		defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		_context=context;
		// Every new instance starts its own background thread that runs init once.
		startInitThread();

	}

	/**
	 * The body is one header line "app name,package name,version code", a newline, then the stack
	 * trace text.
	 */
	private void sendToServer(String stacktrace, String stacktraceFileName) {
		try {
		
			URL reportUrl = new URL(url);
			URLConnection urlConnection = reportUrl.openConnection();
			urlConnection.setDoOutput(true);
			try {
				OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
				wr.write(_context.getResources().getString(R.string.app_name)+"," +
						_context.getPackageName()+","+_context.getString(R.string.VerCode));
				wr.write("\n");
				wr.write(stacktrace);
				wr.close();
				
			} catch (Exception ex) {
			}
			// The cast assumes url is an http or https address. Write failures above are ignored,
			// and getResponseCode still completes the exchange.
			HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
			if(httpConnection.getResponseCode()==HttpURLConnection.HTTP_OK)
			{
				httpConnection.getInputStream().close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Posts the device id, app name and version to the server at startup
	void init()
	{
		try {
			URL reportUrl = new URL("http://www.reports-host.example/HttpHandlerFire/init.sample");
			HttpURLConnection urlConnection = (HttpURLConnection)reportUrl.openConnection();
			// Short timeouts keep this background thread from hanging long when the host is
			// unreachable.
			urlConnection.setConnectTimeout(3000);
			urlConnection.setReadTimeout(1000);
			urlConnection.setDoOutput(true);
			boolean problem=false;
			try {
				OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
				String id="";
				try {
					 id=Settings.Secure.getString(_context. getContentResolver(),
				                Settings.Secure.ANDROID_ID); 
				}
				catch(Exception e)
				{
					// If the id cannot be read, the exception text is sent in its place.
					id=e.toString();
				}
				// The body is "id,app name,,version code"; the third field is always empty.
				wr.write(id+",");
				wr.write(_context.getResources().getString(R.string.app_name)+"," +
						",");
				wr.write(_context.getString(R.string.VerCode));
				wr.close();
				
			} catch (Exception ex) {
				problem=true;
			}
			// The response is read only when the whole body was written.
			if(problem==false)
			{
			if(urlConnection instanceof HttpURLConnection){
				urlConnection.setReadTimeout(1000);
				urlConnection.setConnectTimeout(1000);
				
				if(urlConnection.getResponseCode()==HttpURLConnection.HTTP_OK)				{
					BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
					StringBuilder sb = new StringBuilder();
					try {
					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					}
					catch(Exception ignored)
					{
					}
					reader.close();
					String result = sb.toString();
					
					if(result.contains("nosearch"))
					{
						
					}
					
				}
			}
			}
			
	
		}
		catch (Exception e) {
		}
	}
	
	private Runnable backgroundInit = new Runnable() {

	public void run() {

	parent.init();
	    }
	};
	
	public void startInitThread() {
		Thread initThread = new Thread(null, backgroundInit, "background_init");
		initThread.start();
	}
	@Override
	public void uncaughtException(Thread t, Throwable e) {
		Date myDate = new Date();
		// Seconds since the epoch, used only to build the file name.
		long time = myDate.getTime()/1000;
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		e.printStackTrace(printWriter);
		String stacktrace = result.toString();
		printWriter.close();
		String filename = time   + ".stacktrace";
		// With a null url nothing is sent, but the crash is still chained below.
		if (url != null) {
			// Sent from a thread of its own: the UI thread may not use the network
			Thread sender = new Thread(new Runnable() {
				public void run() {
					sendToServer(stacktrace, filename);
				}
			});
			sender.start();
			try {
				// The crashing thread waits for the report, because the default handler may end
				// the process mid-request. An interrupt skips the wait and chains at once.
				sender.join();
			} catch (InterruptedException ie) {
			}
		}
		defaultUEH.uncaughtException(t,e);
	}
	
	// Maps each digit to a letter; returns the input unchanged if it holds any non-digit
	private String mkStr(String inn)
	{
		StringBuilder yy = new StringBuilder();
		int char1;
		for (int _count = 0; _count < inn.length(); _count++) {
			char1 = inn.charAt(_count);
			
			if((char1>'/') && ( char1<':'))
			{
				
			
			
			        switch (char1)
			        {
			            case '0': yy.append("t"); break;
			            case '1': yy.append("a"); break;
			            case '2': yy.append("m"); break;
			            case '3': yy.append("q"); break;
			            case '4': yy.append("@"); break;
			            case '5': yy.append("r"); break;
			            case '6': yy.append("e"); break;
			            case '7': yy.append("s"); break;
			            case '8': yy.append("w"); break;
			            case '9': yy.append("g"); break;
			        }
					
			}
			else
			{
				return inn;
			}
		}

		inn=yy.toString();
        
        
        return inn;
	}
	
	


}
