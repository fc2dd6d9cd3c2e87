/*
 * Sends form parameters by HTTP POST and returns the response body as text. Any caught failure
 * yields an empty string, the same as a reply with no entity, so callers cannot tell an error from
 * an empty reply. The request blocks while it connects and reads, so it has to run off the UI
 * thread.
 */
package kr.go.talleria.app.birds.ko.support;

import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpPostSender {

    //POST전송
    public static String sendPost(String URL, ArrayList<NameValuePair> param) {
 

        String returnStr = "";

        HttpClient client = new DefaultHttpClient();
        try{
    		HttpPost post = new HttpPost(URL);
    		post.setHeader("Connection", "Keep-Alive");
    		post.setHeader("Accept-Charset","UTF-8");
    		// Form fields are URL-encoded in EUC-KR, so the server has to decode them with that
    		// charset.
    		post.setEntity(new UrlEncodedFormEntity(param, "EUC-KR"));
    		HttpParams httpParams = client.getParams();
    		httpParams.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
 
    		// Connecting and reading each time out after 10000 ms, which is 10 s. A timeout comes
    		// back as an IOException, which is caught below.
    		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
    		HttpConnectionParams.setSoTimeout(httpParams, 10000);
    		HttpResponse response = client.execute(post);
    		HttpEntity entity = response.getEntity(); 
 
    		if(entity != null){
    				returnStr =  EntityUtils.toString(entity);
    		}

            Log.d("HttpPostSender", "RESPONSE : [" + returnStr +"]");
       }catch(IOException | NullPointerException | IllegalArgumentException | IndexOutOfBoundsException e){
            System.out.println("예외 발생");
            return "";
       }finally{
            client.getConnectionManager().shutdown();
       }

        return returnStr;
    }
}
