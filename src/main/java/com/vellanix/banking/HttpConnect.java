package com.vellanix.banking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**<pre>
 * HttpConnect starts the request thread and builds signed requests and error messages.
 * </pre>
 */
public class HttpConnect extends Activity {

	/**
	 * Return codes compared against the response code.
	 */
	String gprsTimeoutCode = "GT00FAIL";
	/**
	 * Both codes are matched exactly, case-sensitive, in buildErrorIntent.
	 */
	String gprsConnectFailCode = "GC00FAIL";

	/**
	 * Parameters required for preparing request.
	 */
	private String requestParams, signedRequest;
	String signature;
	String nullMarker = "not null";
	/**
	 * Static and overwritten by each new instance. buildErrorIntent builds its intents from the
	 * latest context.
	 */
	public static Context appContext;

	Handler responseHandler = new HttpResponseHandler( this );
	
	/**<pre>
	 * Makes call to thread which connects to server.
	 * @param	params The request parameters.
	 * @param	context Pass the relevant Activity's context.
	 * </pre>
	 */
	public HttpConnect(String params, Context context) {
		// Both fields are set before the thread starts, so the thread sees them.
		appContext = context;
		this.requestParams = params;	
		new HttpRequestThread( this ).start();
	}
	
	
	
	/** Computes the MAC of the data with the supplied key, as a hex string.
	 * @param	dataString A string containing data
	 * @param	key A secret 
	 */
	private static String computeHmac(String dataString, String key) throws InvalidKeyException, NoSuchAlgorithmException {
	    // Key and data are turned into bytes with the platform default charset. An unsupported
	    // AppState.hmacAlgorithm throws NoSuchAlgorithmException.
	    SecretKeySpec signingKey = new SecretKeySpec( key.getBytes(), AppState.hmacAlgorithm );
		Mac mac = Mac.getInstance(AppState.hmacAlgorithm);
	    mac.init(signingKey);
	    return toHex(mac.doFinal(dataString.getBytes()));
	}
		
	/** Encodes byte array to a hex string
	 * @param	bytes Byte array from raw data
	 */
	private static String toHex(byte[] bytes) {
	    // Two lowercase hex digits per byte. A byte of -1 prints as "ff", so a 32-byte MAC gives
	    // 64 characters.
	    Formatter hexifier = new Formatter();
	    for (byte b : bytes) 
	    {
	        hexifier.format("%02x", b);
	    }
	    return hexifier.toString();
	}

	
	/**Sets the signature and returns the request up to its last ';', or null if there is none.*/
	private String buildSignedSuffix() {
		ChunkEncoder chunkEncoder;
		String ret = null;
		// signature is taken from the encoder's encryptedData and is appended after the last ';'
		// of the request.
		chunkEncoder = new ChunkEncoder( AppState.appKey, "203577465141885203944391850079714410739" );
		signature = chunkEncoder.encryptedData;

		// Drops everything after the last ';': "a;b;c" gives "a;b". With no ';' it returns null,
		// which string concatenation writes as the text "null".
		int index = requestParams.lastIndexOf( ";" );
		if ( index != -1 ) {
			ret = requestParams.substring( 0, index );

		}
		
		return ret;
	} 

	/**
	 * Signs data with the app key.
	 */
	private static String signWithAppKey(String dataString) {
		// Failures return "", so the request then begins with "*!".
		try {
			return computeHmac( dataString, AppState.appKey );
		} catch ( InvalidKeyException e ) {
			e.printStackTrace();
		} catch ( NoSuchAlgorithmException e ) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	/**<pre>
	 * Builds the signed request and returns it URL-encoded.
	 * </pre>
	 */
	final String buildEncodedRequest() {
		// Layout: MAC(header + params) + "*!" + header + params up to the last ';' + ";" +
		// signature. The MAC covers the full params, but the sent text replaces the last field
		// with the signature.
		try {

			// Form 220 with APOG or APOV uses the alternate header and clears loginRequest, but
			// still signs with the app key.
			if(AppState.currentForm == 220 && ( AppState.formCode.equals("APOG")  ||  AppState.formCode.equals("APOV") )) {
				
				AppState.loginRequest = false;
				new StringBuilder("Came inside the APOG and APOV ").append(AppState.altRequestHeader);
				AppState.log();
				new StringBuilder("Before Sending Request == >").append(AppState.serverUrl).append(AppState.servletPath).append("?request=").append(AppState.altRequestHeader).append( requestParams );
				AppState.log();
				new StringBuilder("Before Sending Request == >").append(requestParams);
				AppState.log();
				// Java evaluates left to right, so buildSignedSuffix sets signature before the
				// field is read at the end of the expression.
				signedRequest =  signWithAppKey( AppState.altRequestHeader + requestParams ) + "*!" +  AppState.altRequestHeader + buildSignedSuffix() + ";" + signature ;
			} else {
				new StringBuilder("Came inside the else part ").append(AppState.requestHeader);
				AppState.log();
				new StringBuilder("Before Sending Request == >").append(AppState.serverUrl).append(AppState.servletPath).append("?request=").append(AppState.requestHeader).append( requestParams );
				AppState.log();			
				new StringBuilder("Before Sending Request == >").append(requestParams);
				AppState.log();
				signedRequest =  signWithAppKey( AppState.requestHeader + requestParams ) + "*!" +  AppState.requestHeader + buildSignedSuffix() + ";" + signature ;
			}
		} catch(Exception e){
			e.printStackTrace();
			
		}
		return URLEncoder.encode(signedRequest);
		
	}
	
	/**Signs data with the alternate key.*/
	static String signWithAltKey(String dataString) {
		// Same as signWithAppKey but keyed with AppState.altKey; returns "" on failure.
		try {
			return computeHmac( dataString, AppState.altKey );
		} catch ( InvalidKeyException e ) {
			e.printStackTrace();
		} catch ( NoSuchAlgorithmException e ) {
			e.printStackTrace();
		}
		
		return "";
	}

	/**<pre>
	 * Builds the intent for DisplayableView that shows the error for the current response code,
	 * or returns null if there is nothing to show.
	 * </pre>
	 */
	public Intent buildErrorIntent() {
		// Maps AppState.responseData to an error intent for DisplayableView. Any code not listed
		// returns null.
		Intent intent;
		String response = "", formName = "";
						
		// The null test comes first, so equalsIgnoreCase is never called on null. Empty and the
		// text "null" count as no connection.
		if(AppState.responseData == null ||AppState.responseData.equalsIgnoreCase("") ||AppState.responseData.equalsIgnoreCase("null") ){			
			AppState.errorOccurred = true;
			AppState.log();
			
			response = "Connectivity not established, please check GPRS configuration and retry, else please contact your mobile operator for further clarifications.";
			intent = new Intent(appContext, DisplayableView.class);
			
		} else if(AppState.responseData.equalsIgnoreCase("200_Error")){
			AppState.errorOccurred = true;
			AppState.log();
			
			response = "We are facing some technical difficulties. Please try after sometime. Thank you !";
			intent = new Intent(appContext, DisplayableView.class);
			
		} else if(AppState.responseData.equalsIgnoreCase("Otherthan_200_Error")){
			AppState.errorOccurred = true;
			AppState.log();
			
			response = "Connectivity could not be established. Please try later.";
			intent = new Intent(appContext, DisplayableView.class);
			
		} else if(AppState.responseData.equalsIgnoreCase("HMAC_ERROR")){
			AppState.errorOccurred = true;
			AppState.log();
			
			response = "Due to technical difficulites we are unable to reach you.Kindly contact bank for further assistance";
			intent = new Intent(appContext, DisplayableView.class);
			
		} else if( AppState.responseData.equals( gprsTimeoutCode ) && ( !AppState.loggedIn ) ) {
			AppState.log();
			AppState.gprsEnabled=false;
			AppState.errorOccurred = true;
			
			intent = new Intent(appContext, DisplayableView.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("response","Connectivity could not be established. Please check your GPRS connection and try again. To proceed with SMS mode, press Confirm.");
			formName = "HTTPERROR";
			intent.putExtra("formName",formName);
			
			return intent;
		   	
		}
		else if( AppState.responseData.equals( gprsTimeoutCode ) && ( AppState.loggedIn ) ) {
			AppState.log();
			
			response = "Connectivity not established, please check GPRS configuration and retry, else please contact your mobile operator for further clarifications.";
			
			AppState.errorOccurred = true;
			intent = new Intent(appContext, DisplayableView.class);
								
		} else if( AppState.responseData.equals( gprsConnectFailCode ) && ( !AppState.loggedIn ) ) {

			AppState.log();

			response = "Connectivity not established, please check GPRS configuration and retry, else please contact your mobile operator for further clarifications.";
			
			AppState.errorOccurred = true;
			intent = new Intent(appContext, DisplayableView.class);
			
			} else {
			return null;
			}

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("response",response);
		intent.putExtra("title","Alert Message");

		formName = "Error_in_resp";
		intent.putExtra("formName",formName);
		
		return intent; 
	}

}
