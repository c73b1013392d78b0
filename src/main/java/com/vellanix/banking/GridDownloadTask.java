package com.vellanix.banking;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * GridDownloadTask class downloads an image from the server for the grid
 * view and keeps its bytes in AppState.
 */

final class GridDownloadTask extends AsyncTask

{
	InputStream input;
	byte[] result;
	final GridScreenView gridView;
/**
 * Trivial constructor for GridDownloadTask class.
 */
GridDownloadTask(GridScreenView gridView)
{
super();
this.gridView = gridView;
}
/*
 * Downloads the image bytes from the given URL.
 */
private byte[] download(String... url)
{
// Runs on the background thread. Returns null when the URL cannot be opened or reading fails.
new StringBuilder("Download Started == > ").append(url[0]);
AppState.debugLog();
AppState.downloadStarted = true;
String urlString = url[0];
try
{
// Cleared on every call so a failed download never returns earlier bytes.
input = null;
result = null;
//Creating URL connection
try
{
URL imageUrl = new URL(urlString);
// Get the InputStream for imgeURL.
input = imageUrl.openStream();
}
catch (Exception e)
{
e.printStackTrace();
}
//Fetching data from the InputStream
if (input != null)
{
final ByteArrayOutputStream os = new ByteArrayOutputStream();
// Sized from available() but never below 4096 bytes.
final byte[] buf = new byte[Math.max(input.available(), 4096)];
int read = 0;
while ((read = input.read(buf, 0, buf.length)) != -1)
{
os.write(buf, 0, read);
}
os.flush();
result = os.toByteArray();
}
								}
								catch (Exception e)
								{
e.printStackTrace();
}
// The stream is closed whether reading succeeded or failed.
finally
{
try { if (input != null) input.close(); } catch (Exception e) { e.printStackTrace(); }
}
//Return downloaded bytes
return this.result;
}
@Override
protected Object doInBackground(Object[] params)
{
return download((String[])params);
}
@Override
protected void onPostExecute(Object obj)
{
byte[] result=(byte[])obj;
new StringBuilder("Download end done == > ").append(result);
AppState.debugLog();
// Runs on the UI thread; a null result leaves AppState.downloadedImage unchanged.
if (result != null)
		{
			AppState.debugLog();
			AppState.downloadedImage=result;

		}
}
}
